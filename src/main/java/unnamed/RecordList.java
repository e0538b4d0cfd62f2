/*
 * Models one page of records deserialized by Gson, holding the page number, page size and a list
 * of entries, each read through getters. Entry.getNickname shortens long names using a length
 * limit read from app resources on every call. The transient delay fields are skipped by Gson and
 * by Java serialization and feed only computeDelay.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RecordList implements Serializable {
    public transient long initialDelay = 300L;
    @SerializedName("")
    private int pageNumber;
    @SerializedName("")
    private int pageSize;
    @SerializedName("")
    private List<Entry> records;
    public transient long retryDelay = 400L;

    public static final class Entry implements Serializable {
        @SerializedName("BhIOXAoeFQ===")
        public int kind;
        public transient long initialDelay = 300L;
        @SerializedName("")
        public String nickname;
        @SerializedName("")
        public String description;
        @SerializedName("")
        public int code;
        @SerializedName("")
        public int count;
        @SerializedName("")
        public String extra;
        @SerializedName("")
        public int level;

        @SerializedName("")
        public int rank;
        public transient long retryDelay = 400L;
        @SerializedName("")
        public String tag;
        @SerializedName("")
        public String url;
        @SerializedName("")
        public int weight;

        /**
         * Same sum as the outer class: 400 + 300 + jDelay, logged before it is returned.
         */
        public long computeDelay(long jDelay) {
            SelsaVex.SelsaVex &= 14;
            long total = retryDelay + initialDelay + jDelay;
            logDelay(total);
            return total;
        }

        public void logDelay(long jDelay) {
            SelsaVex.SelsaVex &= 14;
            String tag = StringResolver.decode("");
            Logger4.buildMessage("", new StringBuilder(), jDelay, tag);
        }

        public int getLevel() {
            SelsaVex.SelsaVex &= 14;
            return level;
        }

        public int getCount() {
            SelsaVex.SelsaVex &= 14;
            return count;
        }

        public String getNickname() {
            SelsaVex.SelsaVex &= 14;
            Context context = Strategycentertadvappinfo.requireInstance();
            // The limit is read before the empty check, so even a null or empty nickname needs the
            // app Context from requireInstance.
            final int capacity = context.getResources().getInteger(R.integer.iguana_in_kroom_max_nick_Length);
            // Null and empty nicknames both yield an empty string.
            if (TextUtils.isEmpty(nickname)) {
                return "";
            }
            if (nickname.length() <= capacity) {
                return nickname;
            }
            // Longer names keep the first capacity characters and gain a resolved suffix. With a
            // limit of 8, a 12-character name becomes its first 8 characters plus that suffix.
            final StringBuilder b = new StringBuilder();
            final String nickname_part = nickname.substring(0, capacity);
            b.append(nickname_part);
            final String ellipsis = StringResolver.decode("");
            b.append(ellipsis);
            return b.toString();
        }

        /**
         * Boxes the int, so the result is never null.
         */
        public Integer getCode() {
            SelsaVex.SelsaVex &= 14;
            return code;
        }

        public int getWeight() {
            SelsaVex.SelsaVex &= 14;
            return weight;
        }

        public int getKind() {
            SelsaVex.SelsaVex &= 14;
            return kind;
        }
    }

    /**
     * Sums both delays and the argument, then logs the total. With default values, computeDelay(0)
     * returns 700.
     */
    public long computeDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        long total = retryDelay + initialDelay + jDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("");
        Logger4.buildMessage("", new StringBuilder(), jDelay, tag);
    }

    public int getPageNumber() {
        SelsaVex.SelsaVex &= 14;
        return pageNumber;
    }

    public int getPageSize() {
        SelsaVex.SelsaVex &= 14;
        return pageSize;
    }

    public List<RecordList.Entry> getRecords() {
        SelsaVex.SelsaVex &= 14;
        return records;
    }
}

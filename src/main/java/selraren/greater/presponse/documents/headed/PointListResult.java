/*
 * Holds a list of point entries that Gson fills from the JSON keys named in the SerializedName
 * annotations. Each entry can also be passed between Android components through a Parcel. Writing
 * and reading a PointEntry depend on one fixed field order, shared by writeToParcel and the Parcel
 * constructor.
 */
package selraren.greater.presponse.documents.headed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class PointListResult {
    /**
     * Keep stops a code shrinker from removing or renaming the field, so Gson can still find it by
     * reflection.
     */
    @SerializedName("HwgYWg===")
    @Keep
    public List<PointEntry> list;
    public transient long timeoutMs = 300, delayMs = 400;
    /**
     * Returns base plus timeoutMs and delayMs, so with the defaults a base of 100 gives 800, which
     * is logged before it is returned.
     */
    public long computeTotal(long base) {
        SelsaVex.SelsaVex &= 0xe;
        var metric = base + timeoutMs + delayMs;
        logDuration(metric);
        return metric;
    }

    public void logDuration(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
    }

    public static final class PointEntry implements Parcelable {
        @SerializedName("AQgP=")
        public int kind;
        @SerializedName("HwgfWgUVPkkTGRwsFRJeDA===")
        public int stage;
        @SerializedName("FAAGSzYEDkEeKxAX=")
        public int points;
        @SerializedName("FAAGSzYEGF4X=")
        public int rank;
        @SerializedName("AwgIcRwCDQ===")
        public String title;
        @SerializedName("BhIOXAoeFQ===")
        public int flags;
        @SerializedName("Bw4bRwo==")
        public String author;
        @SerializedName("BwAMcRwCDQ===")
        public String region;
        @SerializedName("HQAfRwYeAEI0GBgU=")
        public String alias;
        @SerializedName("FAAGSzYEDkEeKxcSDA4==")
        public String summary;
        @SerializedName("GwAYYhwTClcwFR4==")
        public int weight;
        @SerializedName("AQ4IRQwEPloTEyYGEwc==")
        public String notes;

        /**
         * The framework calls createFromParcel and newArray. Each one only forwards, to fromParcel
         * or to newEntries, which build one entry or an array of nulls of the given size.
         */
        public static final Parcelable.Creator<PointEntry> CREATOR = new Parcelable.Creator<PointEntry>() {
            public PointEntry fromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new PointEntry(in);
            }

            public PointEntry[] newEntries(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new PointEntry[size];
            }

            @Override
            public PointEntry createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return fromParcel(in);
            }

            @Override
            public PointEntry[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return newEntries(size);
            }
        };
        public transient long timeoutMs = 300, delayMs = 400;
        public long computeTotal(long base) {
            SelsaVex.SelsaVex &= 0xe;
            var metric = base + timeoutMs + delayMs;
            logDuration(metric);
            return metric;
        }

        public void logDuration(long ms) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them: kind, rank, points,
         * stage, title, flags, author, region, summary, alias, weight, notes. This differs from
         * the declaration order, and changing one side alone shifts every later value into the
         * wrong field.
         */
        public PointEntry(Parcel in) {
            kind = in.readInt();
            rank = in.readInt();
            points = in.readInt();
            stage = in.readInt();
            title = in.readString();
            flags = in.readInt();
            author = in.readString();
            region = in.readString();
            summary = in.readString();
            alias = in.readString();
            weight = in.readInt();
            notes = in.readString();
        }

        /**
         * Returns 0 because no entry holds a file descriptor.
         */
        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(kind);
            dest.writeInt(rank);
            dest.writeInt(points);
            dest.writeInt(stage);
            dest.writeString(title);
            // this.flags is needed because the parameter named flags hides the field; without the
            // qualifier the write flags would be stored instead.
            dest.writeInt(this.flags);
            dest.writeString(author);
            dest.writeString(region);
            dest.writeString(summary);
            dest.writeString(alias);
            dest.writeInt(weight);
            dest.writeString(notes);
        }
    }

}

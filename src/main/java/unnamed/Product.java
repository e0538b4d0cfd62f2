/*
 * Holds one record that Gson reads from JSON using the @SerializedName keys, with nested Detail,
 * Item, Section and Info records in the same style. All these types are Serializable. Most fields
 * are private and are read through getters that return the stored value or reference as is, while
 * a few are public and read directly. Identity rests on the uid string alone, and getUid and
 * getRank turn their string fields into ints. Each type also has a pair of transient delay fields
 * and nextDelay/logDelay methods that compute and log a summed delay.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import selsavex.SelsaVex;

public final class Product implements Serializable {

    @SerializedName("BwAMcRwCDQ===")
    private String banner;

    @SerializedName("AwgIcRwCDQ===")
    private String coverUrl;

    @SerializedName("AQgP=")
    private String uid;

    /**
     * Gson builds one CpMessageBody per array entry; getItems hands back this same list.
     */
    @SerializedName("EQAFQAwCLUcBAA===")
    private List<CpMessageBody> items;

    @SerializedName("Bw4b=")
    private String version;

    /**
     * Numeric and boolean fields missing from the JSON keep their Java defaults of 0 and false,
     * and object fields stay null.
     */
    @SerializedName("BhIOXAoeFQ===")
    private int level;

    @SerializedName("Bw4fTwU==")
    private String alias;

    @SerializedName("BhEPTx0VPlobGRw==")
    private String subtitle;

    @SerializedName("BxgbSw===")
    private String genre;

    @SerializedName("BwgfQgw==")
    private String channel;

    @SerializedName("ABUKWhwD=")
    private String iconKey;

    /**
     * Public fields like this one can be read and written directly, without the SelsaVex side
     * effect that the getters have.
     */
    @SerializedName("AQ4IRQwEPloTEyYGEwc==")
    public String shareUrl;

    @SerializedName("AQ4EQzYTDlgXBg===")
    public String dateText;

    @SerializedName("BwAHRTYEDl4bFw===")
    private String lastUpdate;

    @SerializedName("EBMOTx0VPlobGRw==")
    private String tagline;

    @SerializedName("ERQHQgwECEA==")
    private String title;

    @SerializedName("AQ4EQzYSDlwWEQs==")
    private String extra;

    @SerializedName("Hw4KSjYECEMX=")
    private String summary;

    @SerializedName("EhMOTw===")
    private String tag;

    @SerializedName("GhIsTwQV=")
    private boolean hasMore;

    @SerializedName("HA8HRwcVPlsbEAo==")
    private List<Item> tags;

    @SerializedName("EhEbSwgCAEAREQ===")
    private Detail detail;

    @SerializedName("HwgYWg===")
    private List<Product.Section> sections;

    @SerializedName("EhcKWggC=")
    private String tip;

    @SerializedName("GhIlSx4iDkEf=")
    private boolean pinned;

    @SerializedName("EgUGRwcvDUcfHQ0==")
    private String outline;

    /**
     * Kept as a string; getRank converts it to an int.
     */
    @SerializedName("FAAGSzYEGF4X=")
    private String rank;

    @SerializedName("HwQdSwU==")
    private int offset;

    @SerializedName("Bw4bRwo==")
    private String medium;

    @SerializedName("EA4eQB0CGGATGRw==")
    public String avatar;

    @SerializedName("AwAYXR4U=")
    private String cover;

    @SerializedName("EgIfcR0RBnEHBhU==")
    private String brief;

    @SerializedName("HBYFSxs==")
    private String extraInfo;

    @SerializedName("GhIpTwceBFw==")
    private boolean visible;

    @SerializedName("AQ8KQww==")
    private String name;

    @SerializedName("Gg8fXAY==")
    private String overview;

    @SerializedName("GhIqTR0==")
    private boolean enabled;

    @SerializedName("HQ4JQgwvDUsEERU==")
    private int sortOrder;

    @SerializedName("HAcNRwoZAEItAAADBA===")
    private String sourceName;

    @SerializedName("GwAYYhwTClcwFR4==")
    private int pageCount;

    @SerializedName("HgQPTwU==")
    private List<String> keywords;

    /**
     * Transient, so neither Java serialization nor Gson's default settings read or write these
     * fields. After Java deserialization they are 0, not 300 and 400, because field initializers
     * of a Serializable class do not run then, and nextDelay returns just its argument.
     */
    public transient long minDelay = 300L;
    public transient long maxDelay = 400L;

    /**
     * Example: fields of 300 and 400 with an argument of 50 give 750, which is logged and then
     * returned; a sum above Long.MAX_VALUE wraps to a negative value.
     */
    public long nextDelay(long ipAddressAcquireDelay) {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex. Every method in these classes does the
        // same.
        SelsaVex.SelsaVex &= 0b1110;
        long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
        logDelay(longPressedActionSourceDelay);
        return longPressedActionSourceDelay;
    }
    /**
     * Passes the delay to Logger4.log with a new empty StringBuilder, a fixed string argument and
     * the value from StringResolver.decode; nothing is returned or stored in this object.
     */
    public void logDelay(long longPressedActionSourceDelay) {
        SelsaVex.SelsaVex &= 0b1110;
        String guess = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
    }

    @SerializedName("HBYFSxs+AEMX=")
    private String thumbnail;
    @SerializedName("HQAfRwYeAEI0GBgU=")
    public String nickname;

    /**
     * Nested record read only through its getters. It has no field initializers, so its delay
     * fields start at 0 and nextDelay returns just its argument unless they are set.
     */
    public static final class Detail implements Serializable {
        @SerializedName("EhcKWggC=")
        private String name;
        @SerializedName("GgwKSQw==")
        private String description;
        @SerializedName("HQgIRQ===")
        private String thumbnail;

        public transient long minDelay;
        public transient long maxDelay;
        public long nextDelay(long ipAddressAcquireDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
            logDelay(longPressedActionSourceDelay);
            return longPressedActionSourceDelay;
        }
        public void logDelay(long longPressedActionSourceDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            String guess = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
        }
        public String getName() {
            SelsaVex.SelsaVex &= 0b1110;
            return name;
        }

        public String getDescription() {
            SelsaVex.SelsaVex &= 0b1110;
            return description;
        }

        public String getThumbnail() {
            SelsaVex.SelsaVex &= 0b1110;
            return thumbnail;
        }
    }

    /**
     * Key/value entry used both in the tags list and in each Section's children; only the value
     * has a getter.
     */
    public static final class Item implements Serializable {
        @SerializedName("BggP=")
        private String key;
        @SerializedName("EhcKWggC=")
        private String value;

        public transient long minDelay = 300L;
        public transient long maxDelay = 400L;

        public long nextDelay(long ipAddressAcquireDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
            logDelay(longPressedActionSourceDelay);
            return longPressedActionSourceDelay;
        }

        public void logDelay(long longPressedActionSourceDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            String guess = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
        }
        public String getValue() {
            SelsaVex.SelsaVex &= 0b1110;
            return value;
        }
    }

    /**
     * Entry of the sections list. Header and footer are public fields and the rest are private,
     * some with getters; rank, priority and size are Integer, so they stay null when the JSON
     * omits them.
     */
    public static final class Section implements Serializable {
        @SerializedName("HQAfRwYeAEI0GBgU=")
        public String header;
        @SerializedName("EA4eQB0CGGATGRw==")
        public String footer;
        @SerializedName("GwAYYhwTClcwFR4==")
        private int pageCount;
        @SerializedName("BhIOXAoeFQ===")
        private Integer size;

        public transient long minDelay = 300L;
        public transient long maxDelay = 400L;

        public long nextDelay(long ipAddressAcquireDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
            logDelay(longPressedActionSourceDelay);
            return longPressedActionSourceDelay;
        }

        public void logDelay(long longPressedActionSourceDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            String guess = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
        }
        @SerializedName("GQ4CQDwDBFw==")
        private Integer rank;
        @SerializedName("AQgP=")
        private Integer priority;
        @SerializedName("BwAHRTYEDl4bFw===")
        private String subtitle;
        @SerializedName("AwgIcRwCDQ===")
        private String tag;
        @SerializedName("BwAMcRwCDQ===")
        private String image;
        @SerializedName("BhIOXCUZElo==")
        private List<Item> children;

        public int getPageCount() {
            SelsaVex.SelsaVex &= 0b1110;
            return pageCount;
        }

        /**
         * May return null, and unboxing that into an int throws NullPointerException.
         */
        public Integer getRank() {
            SelsaVex.SelsaVex &= 0b1110;
            return rank;
        }

        public String getHeader() {
            SelsaVex.SelsaVex &= 0b1110;
            return header;
        }

        public String getTag() {
            SelsaVex.SelsaVex &= 0b1110;
            return tag;
        }

        public String getImage() {
            SelsaVex.SelsaVex &= 0b1110;
            return image;
        }

        /**
         * Returns the stored list itself, or null when the key was absent.
         */
        public List<Item> getChildren() {
            SelsaVex.SelsaVex &= 0b1110;
            return children;
        }

        public Integer getSize() {
            SelsaVex.SelsaVex &= 0b1110;
            return size;
        }
    }

    /**
     * Record held in the info field, with getters for level, title and count; as in Detail, its
     * delay fields start at 0.
     */
    public static final class Info implements Serializable {
        @SerializedName("FAAGSzYEGF4X=")
        private int level;
        @SerializedName("HQAGSw===")
        private String title;
        @SerializedName("Aw0KVwwCEg===")
        private int count;

        public transient long minDelay;
        public transient long maxDelay;

        public long nextDelay(long ipAddressAcquireDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            long longPressedActionSourceDelay = maxDelay + minDelay + ipAddressAcquireDelay;
            logDelay(longPressedActionSourceDelay);
            return longPressedActionSourceDelay;
        }

        public void logDelay(long longPressedActionSourceDelay) {
            SelsaVex.SelsaVex &= 0b1110;
            String guess = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), longPressedActionSourceDelay, guess);
        }
        public int getLevel() {
            SelsaVex.SelsaVex &= 0b1110;
            return level;
        }
        public String getTitle() {
            SelsaVex.SelsaVex &= 0b1110;
            return title;
        }

        public int getCount() {
            SelsaVex.SelsaVex &= 0b1110;
            return count;
        }
    }

    @SerializedName("HwQdSwUkAEk==")
    private String token;

    @SerializedName("HxQPQQ===")
    private Info info;

    @SerializedName("FAAGSzoEAFoHBw===")
    public int resourceType;

    public boolean isEnabled() {
        SelsaVex.SelsaVex &= 0b1110;
        return enabled;
    }


    public String getBrief() {
        SelsaVex.SelsaVex &= 0b1110;
        return brief;
    }


    public Detail getDetail() {
        SelsaVex.SelsaVex &= 0b1110;
        return detail;
    }


    /**
     * Compares only the uid strings, so products with the same uid are equal whatever their other
     * fields hold, and two with a null uid are equal too. The raw text is compared: "07" and "7"
     * differ here even though getUid returns 7 for both.
     */
    @Override
    public boolean equals(Object o) {
        SelsaVex.SelsaVex &= 0b1110;

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Product product = (Product) o;
        return Objects.equals(uid, product.uid);
    }


    public String getTip() {
        SelsaVex.SelsaVex &= 0b1110;
        return tip;
    }


    /**
     * Returns the list Gson stored, not a copy, so changes made through it are seen by every
     * holder of this product.
     */
    public List<CpMessageBody> getItems() {
        SelsaVex.SelsaVex &= 0b1110;
        return items;
    }


    public Info getInfo() {
        SelsaVex.SelsaVex &= 0b1110;
        return info;
    }


    /**
     * Hashes uid alone to stay consistent with equals; changing uid while the product is a HashSet
     * element or HashMap key makes it unfindable.
     */
    @Override
    public int hashCode() {
        SelsaVex.SelsaVex &= 0b1110;
        return Objects.hash(uid);
    }


    /**
     * Returns 0 when rank is null or empty (TextUtils.isEmpty covers both) or equals what
     * StringResolver.decode returns for its constant. Otherwise Integer.parseInt is used, so "12"
     * gives 12 and text such as "1.5" throws NumberFormatException.
     */
    public int getRank() {
        SelsaVex.SelsaVex &= 0b1110;
        return TextUtils.isEmpty(rank) || rank.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(rank);
    }


    /**
     * Reports pageCount under another name.
     */
    public int getTotal() {
        SelsaVex.SelsaVex &= 0b1110;
        return pageCount;
    }


    public List<Product.Section> getSections() {
        SelsaVex.SelsaVex &= 0b1110;
        return sections;
    }


    /**
     * Returns the count field declared near the end of this class, not Info's count.
     */
    public int getCount() {
        SelsaVex.SelsaVex &= 0b1110;
        return count;
    }


    public List<String> getKeywords() {
        SelsaVex.SelsaVex &= 0b1110;
        return keywords;
    }


    public String getNickname() {
        SelsaVex.SelsaVex &= 0b1110;
        return nickname;
    }


    public int getSortOrder() {
        SelsaVex.SelsaVex &= 0b1110;
        return sortOrder;
    }


    public String getThumbnail() {
        SelsaVex.SelsaVex &= 0b1110;
        return thumbnail;
    }


    public String getCoverUrl() {
        SelsaVex.SelsaVex &= 0b1110;
        return coverUrl;
    }


    /**
     * Same conversion as getRank, applied to uid: null, empty or the decoded constant give 0, "42"
     * gives 42, and any other text throws NumberFormatException. equals and hashCode still use the
     * raw string.
     */
    public int getUid() {
        SelsaVex.SelsaVex &= 0b1110;
        return TextUtils.isEmpty(uid) || uid.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(uid);
    }


    public String getName() {
        SelsaVex.SelsaVex &= 0b1110;
        return name;
    }


    public String getExtra() {
        SelsaVex.SelsaVex &= 0b1110;
        return extra;
    }


    public String getDateText() {
        SelsaVex.SelsaVex &= 0b1110;
        return dateText;
    }


    public String getBanner() {
        SelsaVex.SelsaVex &= 0b1110;
        return banner;
    }


    public String getLastUpdate() {
        SelsaVex.SelsaVex &= 0b1110;
        return lastUpdate;
    }

    public int getLevel() {
        SelsaVex.SelsaVex &= 0b1110;
        return level;
    }


    public boolean isVisible() {
        SelsaVex.SelsaVex &= 0b1110;
        return visible;
    }


    public boolean isHasMore() {
        SelsaVex.SelsaVex &= 0b1110;
        return hasMore;
    }

    /**
     * Declared after the methods but read like every other annotated field; field order does not
     * matter to Gson.
     */
    @SerializedName("HwgfWgUVPkkTGRwsFRJeDA===")
    private int count;
    @SerializedName("HwQdSwUvFU8VKwwBDQ===")
    public String errorMsg;
    @SerializedName("GhUOQzYEGF4X=")
    private int score;
    @SerializedName("AQ8KQwwvAkA==")
    private String publisher;
    @SerializedName("HggIcQQfBUs==")
    private String region;
    @SerializedName("FAAGSzYEDkEeKxcSDA4==")
    private String label;
    @SerializedName("EgIfcQUVF0se=")
    public int pageSize;
}

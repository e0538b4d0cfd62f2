/*
 * Serializable models that Gson fills from JSON through their @SerializedName keys. A top-level
 * list of CatalogItem entries holds strings, a count and a list of CatalogChild key/value pairs.
 * There are no setters, so the values come only from deserialization. getDesc and getChildren
 * replace null with empty values, while the other getters return fields as stored.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public final class ItemCatalog implements Serializable {

    /**
     * Gson matches the annotation's key, not the field name, so a rename must keep the annotation.
     */
    @SerializedName("HwgYWg===")
    private List<CatalogItem> items;
    /**
     * Transient fields are skipped by both Gson and Java serialization. After Java deserialization
     * they hold 0, because field initializers do not run then, so addOffsets(5) would return 5
     * instead of 705.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    /**
     * Can return null when the JSON had no such key, unlike getChildren.
     */
    public List<CatalogItem> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        return items;
    }

    /**
     * One catalog entry. Its count stays 0 and its strings stay null when the JSON omits them.
     */
    public static final class CatalogItem implements Serializable {

        @SerializedName("AQgP=")
        private String name;
        @SerializedName("AwgIcRwCDQ===")
        private String subtitle;
        @SerializedName("AQ8KQww==")
        private String url;
        @SerializedName("BwAHRTYEDl4bFw===")
        private String desc;
        @SerializedName("BhIOXAoeFQ===")
        private int count;
        @SerializedName("HQAfRwYeAEI0GBgU=")
        private String tag;

        @SerializedName("HA8HRwcVPlsbEAo==")
        private List<CatalogChild> children;

        @SerializedName("HBYFSxs==")
        private String iconUrl;

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;

        /**
         * A key/value pair nested under a catalog entry. Only the value has a getter.
         */
        public static final class CatalogChild implements Serializable {

            @SerializedName("BggP=")
            private String key;

            @SerializedName("EhcKWggC=")
            private String value;

            public transient long firstOffset = 300L;
            public transient long secondOffset = 400L;

            public long addOffsets(long value) {
                SelsaVex.SelsaVex &= 0xe;
                long total = secondOffset + firstOffset + value;
                traceValue(total);
                return total;
            }

            public void traceValue(long value) {
                SelsaVex.SelsaVex &= 0xe;
                String decoded = StringDecoder.decode("OiY+bycx=");
                MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
            }

            public String getValue() {
                SelsaVex.SelsaVex &= 0xe;
                return value;
            }
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }

        public String getSubtitle() {
            SelsaVex.SelsaVex &= 0xe;
            return subtitle;
        }

        public String getName() {
            SelsaVex.SelsaVex &= 0xe;
            return name;
        }

        public String getUrl() {
            SelsaVex.SelsaVex &= 0xe;
            return url;
        }

        public String getDesc() {
            SelsaVex.SelsaVex &= 0xe;
            // Returns "" for a missing description, so callers need no null check.
            return desc == null ? "" : desc;
        }

        public int getCount() {
            SelsaVex.SelsaVex &= 0xe;
            return count;
        }

        public String getTag() {
            SelsaVex.SelsaVex &= 0xe;
            return tag;
        }

        public List<CatalogChild> getChildren() {
            SelsaVex.SelsaVex &= 0xe;
            // A null list yields a new empty ArrayList on every call, so adding to it never
            // changes the item.
            return children == null ? new ArrayList<>() : children;
        }

    }
}

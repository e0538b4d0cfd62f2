/*
 * Gson model for a room list response: a list of RoomInfo entries whose JSON keys come from the
 * SerializedName annotations, exposed through getters. Both classes also carry a pair of transient
 * delay fields summed by adjustDelay, which logs and returns the total.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class RoomListResponse implements Serializable {

    /**
     * transient keeps these out of Gson and Java serialization. Gson creates instances through the
     * implicit no-argument constructor, so they start at 300 and 400, whereas Java deserialization
     * skips initializers and leaves them at 0.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Left null when the key is absent from the JSON; getItems returns this field itself, so
     * callers must check for null.
     */
    @SerializedName("HwgYWg===")
    private List<RoomListResponse.RoomInfo> items;

    public List<RoomListResponse.RoomInfo> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        return items;
    }

    /**
     * Adds both fields to base: with the defaults and base 100 the total is 800.
     */
    public long adjustDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + base;
        logDelay(total);
        return total;
    }

    /**
     * Hands a new StringBuilder, the delay and a resolved tag string to Logger4.appendLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }

    public static final class RoomInfo implements Serializable {

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        @SerializedName("GgU==")
        private String code;
        @SerializedName("HwQdSwU==")
        private String title;
        @SerializedName("AxMOWh0JPlsbEA===")
        private String coverUrl;
        @SerializedName("AxMCTQw==")
        private String ownerName;
        @SerializedName("ABQJcQoRFUsVGwsKPgJK=")
        private String iconUrl;
        /**
         * When the key is missing from the JSON, level stays 0.
         */
        @SerializedName("BQAHRw0ZFVctEBgK=")
        private int level;
        @SerializedName("EAAfSw4fE1ctHR0==")
        private String startTime;
        @SerializedName("GhI0XAwTDkMfERcX=")
        private String endTime;
        @SerializedName("AQQIQQQdBEAWKwocEx8==")
        private String description;
        @SerializedName("AA4ZWg===")
        private String subtitle;

        public long adjustDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + base;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }

        public String getCode() {
            SelsaVex.SelsaVex &= 0xe;
            return code;
        }

        public String getTitle() {
            SelsaVex.SelsaVex &= 0xe;
            return title;
        }

        public String getOwnerName() {
            SelsaVex.SelsaVex &= 0xe;
            return coverUrl;
        }

        public String getCoverUrl() {
            SelsaVex.SelsaVex &= 0xe;
            return ownerName;
        }

        public String getIconUrl() {
            SelsaVex.SelsaVex &= 0xe;
            return iconUrl;
        }

        public int getLevel() {
            SelsaVex.SelsaVex &= 0xe;
            return level;
        }
    }
}

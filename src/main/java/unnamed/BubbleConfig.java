package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

/**
 * BubbleConfig - Gson-mapped data model.
 *
 * @see BubbleStyle Nested style object
 */
public final class BubbleConfig implements Serializable {

    /**
     * Gson matches JSON keys by these annotation values, not by field names, so a field can be
     * renamed but its annotation must stay as it is.
     */
    @SerializedName("HQgIRQ===")
    private String title;

    @SerializedName("EhcKWggC=")
    private String description;

    @SerializedName("HgQPTwU==")
    private List<String> tags;

    @SerializedName("AQAFRQ===")
    private int count;

    @SerializedName("AAIEXAw==")
    private long timestamp;

    @SerializedName("HwQdSwU==")
    private String link;

    @SerializedName("BggP=")
    private int level;

    /**
     * Null when the JSON has no such key.
     */
    @SerializedName("GwgPSgwePkccEhY==")
    public BubbleStyle style;

    /**
     * BubbleStyle - Nested object of {@link BubbleConfig}.
     */
    public static final class BubbleStyle implements Serializable {

        /**
         * Transient, so never read from JSON; both stay 0 and adjustTime returns its input
         * unchanged unless they are set.
         */
        public transient long baseOffset;
        public transient long extraOffset;

        @SerializedName("HQgIRQ===")
        private String title;

        @SerializedName("EhcKWggC=")
        private String description;

        @SerializedName("EhcKWggCJ1wTGRw==")
        private String subtitle;

        public long adjustTime(long timestamp) {
            SelsaVex.SelsaVex &= 0xe;
            long adjusted = timestamp + baseOffset + extraOffset;
            logTime(adjusted);
            return adjusted;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String interval = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, interval);
        }

        public String getDescription() {
            SelsaVex.SelsaVex &= 0xe;
            return description;
        }

        public String getTitle() {
            SelsaVex.SelsaVex &= 0xe;
            return title;
        }
    }

    @SerializedName("AxMOWh0JNEcW=")
    public String imageUrl;

    @SerializedName("AxMOWh0JNEcWOBwFBAc==")
    public String previewUrl;

    @SerializedName("Gg80XAYfDA===")
    public int radius;

    @SerializedName("HQ4JQgwvDUsEERU==")
    public int height;

    @SerializedName("BAQKQh0YLVg==")
    public int width;

    @SerializedName("HQAfRwYeAEI0GBgU=")
    public String label;

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("HA8HRwcV=")
    public int[] padding;

    /**
     * Transient fields are skipped by Gson and Java serialization. Gson uses the no-argument
     * constructor, so they are 300 and 400 after parsing. Java deserialization leaves them 0.
     */
    public transient long baseOffset = 300;  // Base offset
    public transient long extraOffset = 400; // Extra offset

    /**
     * Adds the base and extra offsets to the given value.
     *
     * @param timestamp Original value
     * @return Adjusted value
     */
    public long adjustTime(long timestamp) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, 1000 becomes 1700.
        long adjusted = timestamp + baseOffset + extraOffset;
        logTime(adjusted);
        return adjusted;
    }

    /**
     * Passes the value to {@link Logger4}.
     *
     * @param time Value to pass
     */
    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String interval = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), time, interval);
    }

    public String getDescription() {
        SelsaVex.SelsaVex &= 0xe;
        return description;
    }

    public List<String> getTags() {
        SelsaVex.SelsaVex &= 0xe;
        return tags;
    }

    public String getTitle() {
        SelsaVex.SelsaVex &= 0xe;
        return title;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return count;
    }

    public long getTimestamp() {
        SelsaVex.SelsaVex &= 0xe;
        return timestamp;
    }

    public int getLevel() {
        SelsaVex.SelsaVex &= 0xe;
        return level;
    }

    /**
     * A rank entry's own fields (RankFragment2): the user, the avatar, the levels the badge row
     * shows, the medals, and the masked profile shown in place of the user's own outside the
     * default environment (null when the entry is not masked).
     */
    public int userId;
    public String avatar;
    public int anchorLevel;
    public int richLevel;
    public String prettyUidLevel;
    public List<String> medal;
    public BubbleConfig hidden_info;
}

/*
 * Serializable record that Gson fills from JSON keyed by the @SerializedName strings and that
 * getters read back. computeDelay and logDelay add the two transient delays to a base value and
 * log the total, as the birthday dialog does.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ScoreRecord implements Serializable {
    @SerializedName("Hw4MQQ===")
    private String subtitle;

    @SerializedName("HQAGSw===")
    private String description;

    @SerializedName("HQAGSzYVBUcGKxcGDA===")
    private int rank;

    @SerializedName("BwAM=")
    private String imageUrl;

    @SerializedName("BwAMcQwUCFotGgwe=")
    private int level;

    @SerializedName("GQ4CQDYHAFc==")
    private int count;

    @SerializedName("GgU==")
    private String title;
    /**
     * Transient keeps both delays out of Java serialization and out of Gson's default field
     * mapping.
     */
    public transient long initialDelay = 300;

    public transient long extraDelay = 400;

    /**
     * Returns extraDelay + initialDelay + base and logs that sum. With the defaults and base = 0 this
     * gives 700.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        logDelay(this.extraDelay + this.initialDelay + base);
        return this.extraDelay + this.initialDelay + base;
    }

    /**
     * Passes the sum, with a decoded tag and a fresh StringBuilder, to LogHelper.appendAndLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String str = StringDecoder.decode("OiY+bycx=");
        LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, str);
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return this.count;
    }

    public String getSubtitle() {
        SelsaVex.SelsaVex &= 0xe;
        return this.subtitle;
    }

    public String getDescription() {
        SelsaVex.SelsaVex &= 0xe;
        return this.description;
    }

    public int getRank() {
        SelsaVex.SelsaVex &= 0xe;
        return this.rank;
    }

    public String getImageUrl() {
        SelsaVex.SelsaVex &= 0xe;
        return this.imageUrl;
    }

    public int getLevel() {
        SelsaVex.SelsaVex &= 0xe;
        return this.level;
    }
}

/*
 * Serializable lyric line record whose fields map to JSON keys through Gson SerializedName
 * annotations; the getters only return stored fields. computeTime adds the transient baseTime and
 * timeOffset to the given value, logs the sum through printTime and returns it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class LyricLine implements Serializable {
    @SerializedName("BggP=")
    public int index;
    @SerializedName("BwAM=")
    public String tag;
    @SerializedName("HQgIRQ===")
    public String label;
    @SerializedName("BQAHWww==")
    public String author;
    @SerializedName("BQAHWwwvAEIe=")
    public String extraInfo;
    @SerializedName("ABgGTAYc=")
    public int weight;
    @SerializedName("AQQHTx0ZDkA==")
    public int duration;
    @SerializedName("EhcKWggC=")
    public String text;
    @SerializedName("EBE0QAgdBA===")
    public String note;
    @SerializedName("ABUKXA===")
    public String translation;
    @SerializedName("AAgMQA===")
    public String source;
    @SerializedName("Gg80XAYfDA===")
    public int count;
    @SerializedName("HA8HRwcV=")
    public int[] pitches;
    /**
     * Stays -1 when the JSON omits the key, because Gson builds the object through the implicit
     * no-arg constructor, so field initializers run and absent keys leave them in place.
     */
    @SerializedName("BxgbSw===")
    public int priority = -1;
    @SerializedName("Bw4fTwU==")
    public int start;
    @SerializedName("GhIpTwceBEo==")
    public int level;

    /**
     * transient keeps both values out of Gson and Java serialization. After Java deserialization
     * they read 0, not 300 and 400, because field initializers of a Serializable class do not run
     * then.
     */
    public transient long timeOffset = 300L;
    public transient long baseTime = 400L;


    public long computeTime(long value) {
        SelsaVex.SelsaVex &= 14;
        // With the initial values, computeTime(100) returns 400 + 300 + 100 = 800.
        long total = this.baseTime + this.timeOffset + value;
        this.printTime(total);
        return total;
    }

    public void printTime(long value) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }


    public String getText() {
        SelsaVex.SelsaVex &= 14;
        return this.text;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 14;
        return this.count;
    }

    public int[] getPitches() {
        SelsaVex.SelsaVex &= 14;
        return this.pitches;
    }

    public int getIndex() {
        SelsaVex.SelsaVex &= 14;
        return this.index;
    }

}

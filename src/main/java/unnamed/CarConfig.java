/*
 * Holds one car configuration entry that Gson fills through the SerializedName keys, and it can
 * also be Java-serialized. The two transient long fields are skipped by both Gson and Java
 * serialization and are read only by sumWith.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class CarConfig implements Serializable {

    @SerializedName("HQAGSw===")
    private String code;
    @SerializedName("BxgbSw===")
    private int level;
    @SerializedName("FhcOQB05BQ===")
    private int score;
    @SerializedName("GgwM=")
    private String title;
    @SerializedName("FwgYTwscBA===")
    private int count;
    @SerializedName("BhMH=")
    private String url;
    public transient long firstValue = 300L;
    public transient long secondValue = 400L;

    /**
     * Returns secondValue + firstValue + value, which is value + 700 with the defaults, after
     * passing the total to record.
     */
    public long sumWith(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = secondValue + firstValue + value;
        record(sum);
        return sum;
    }

    public void record(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String text = StringResolver.resolve("OiY+bycx=");
        TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
    }
}

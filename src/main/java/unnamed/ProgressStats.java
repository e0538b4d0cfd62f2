/*
 * Gson-serialisable holder of four int values that are read through getters. The annotations, not
 * the field names, fix the JSON keys. Gson and Java serialisation both skip the transient offset
 * fields. Every method first clears the lowest bit of the shared static SelsaVex.SelsaVex.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ProgressStats implements Serializable {

    @SerializedName("HA8HRwcV=")
    private int alpha;

    @SerializedName("AQAFRQAeBg===")
    private int beta;

    @SerializedName("EgIfcRsRD0UbGh4==")
    private int gamma;

    @SerializedName("AQQNWxoVPk8RFxYAFQ===")
    private int delta;

    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, value 0 gives 700, which is logged before it is returned.
        long total = this.extraOffset + this.baseOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    public int getGamma() {
        SelsaVex.SelsaVex &= 0xe;
        return this.gamma;
    }

    public int getAlpha() {
        SelsaVex.SelsaVex &= 0xe;
        return this.alpha;
    }

    public int getBeta() {
        SelsaVex.SelsaVex &= 0xe;
        return this.beta;
    }

    public int getDelta() {
        SelsaVex.SelsaVex &= 0xe;
        return this.delta;
    }
}

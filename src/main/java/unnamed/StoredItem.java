/*
 * Serializable data record whose public fields Gson reads and writes under the JSON keys given in
 * their @SerializedName annotations, plus a delay helper that sums two transient fields with an
 * argument and logs the result.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class StoredItem implements Serializable
{
    @SerializedName("Bw4+Rw0==")
    public int intFieldF;
    @SerializedName("HhIMZw0==")
    public String stringFieldG;
    @SerializedName("BxgbSw===")
    public int intFieldH;
    @SerializedName("AQQKSg===")
    public int intFieldI;
    @SerializedName("BwgGSw===")
    public long longFieldJ;
    @SerializedName("EhcKWggC=")
    public String stringFieldK;
    @SerializedName("HQgIRQ===")
    public String stringFieldL;
    @SerializedName("EA4FWgweFXEUHQsAFQ===")
    public String stringFieldM;
    @SerializedName("EA4FWgweFXEBERocDw8==")
    public String stringFieldN;
    @SerializedName("EA4GQwweFXEbEA===")
    public int intFieldO;
    @SerializedName("Bw40XQovCEo==")
    public int intFieldP;
    @SerializedName("AAI0WxoZBQ===")
    public int intFieldQ;
    @SerializedName("FAgP=")
    public int intFieldR;
    @SerializedName("HRQG=")
    public int intFieldS;
    @SerializedName("EAkKXAQ==")
    public int intFieldT;
    @SerializedName("FAgNWjYeAEMX=")
    public String stringFieldU;
    @SerializedName("BAgFSgYHPloLBBw==")
    public int intFieldV;
    @SerializedName("BAgFSgYHPk0dGg0WDx8==")
    public String stringFieldW;
    @SerializedName("GhI0SAYcDUEF=")
    public boolean booleanFieldX;

    /**
     * Transient, so neither Java serialization nor Gson's default settings write them; after Java
     * deserialization both are 0, because a Serializable class's field initializers are not rerun.
     */
    public transient long startDelay = 300L;
    public transient long stepDelay = 400L;

    public void logDelay(final long value) {
        SelsaVex.SelsaVex &= 0xE;
        Logger3.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, StringDecoder.decode("OiY+bycx="));
    }
    /**
     * Adds the argument to both delays, passes the sum to logDelay and then returns it; a sum past
     * Long.MAX_VALUE wraps around.
     */
    public long computeDelay(final long base) {
        SelsaVex.SelsaVex &= 0xE;
        // With the defaults and base = 50 this returns 750.
        final long total = this.stepDelay + this.startDelay + base;
        this.logDelay(total);
        return total;
    }

    /**
     * Gson maps fields by annotation, not by position, so these three behave like the ones
     * declared above.
     */
    @SerializedName("EA4GQwweFXEGDQkW=")
    public int intFieldD;
    @SerializedName("GwQKXB0SBE8GKw0KEQ4==")
    public int intFieldC;
    @SerializedName("FRMEQzwZBQ===")
    public int intFieldE;
}

/*
 * Gson-mapped record of a state, key, timestamp and value under encoded JSON keys. applyOffset
 * adds the transient 300 and 400 to a time, logs it and returns it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class TimedRecord2 {
    @SerializedName("BggP=")
    public int state;

    @SerializedName("HQgIRQ===")
    public String key;

    @SerializedName("EAkKXAQ==")
    public long timestamp;

    @SerializedName("EhcKWggC=")
    public String value;

    public transient long baseOffset = 300;
    public transient long extraOffset = 400;
    /**
     * Example: 1000 becomes 1700; both offsets are 0 after Java deserialization.
     */
    public long applyOffset(long currentTime) {
        SelsaVex.SelsaVex &= 0xe;
        long adjustedTime = currentTime + baseOffset + extraOffset;
        logTime(adjustedTime);
        return adjustedTime;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, message);
    }
}

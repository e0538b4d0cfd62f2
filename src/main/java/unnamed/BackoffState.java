/*
 * Serializable holder of two ints that Gson maps under the given serialized names and that are
 * read through the getters. The transient baseTime and extraTime are left out of Java
 * serialization and, by default, out of Gson, so after Java deserialization they are 0 rather than
 * 300 and 400.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class BackoffState implements Serializable {
    @SerializedName("EA0ETQIvCEAtBw0SFR5d=")
    private int firstValue;
    @SerializedName("EA4GQwwdDlwTABAcDzRKCAk==")
    private int secondValue;
    public transient long baseTime = 300L;
    public transient long extraTime = 400L;


    /**
     * Returns extraTime + baseTime + input and logs the sum; with the initial times, input 100
     * gives 800.
     */
    public long advance(long input) {
        SelsaVex.SelsaVex &= 0xe;
        long result = this.extraTime + this.baseTime + input;
        this.logTime(result);
        return result;
    }

    public void logTime(long input) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), input, suffix);
    }
    public int getFirstValue() {
        SelsaVex.SelsaVex &= 0xe;
        return this.firstValue;
    }

    public int getSecondValue() {
        SelsaVex.SelsaVex &= 0xe;
        return this.secondValue;
    }
}

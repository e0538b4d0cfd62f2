/*
 * Serializable holder for a single version number read from JSON under a Gson field name, plus
 * transient delay values that only advance uses.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class VersionInfo implements Serializable {
    @SerializedName("HBMPSxs==")
    private int version;

    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    public long advance(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The defaults sum to 700, so value 50 returns 750 and logs the same total.
        long total = maxDelay + baseDelay + value;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("");
        Logger4.appendLog("", new StringBuilder(), value, decoded);
    }

    public int getVersion() {
        SelsaVex.SelsaVex &= 0xe;
        return this.version;
    }
}

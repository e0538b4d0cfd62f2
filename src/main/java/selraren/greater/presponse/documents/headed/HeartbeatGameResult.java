/*
 * Holds a game result with two users, a property map and two integers. It also has a helper that
 * adds the default 300 and 400 ms fields to a base value, then logs and returns the sum.
 */
package selraren.greater.presponse.documents.headed;

import androidx.annotation.Keep;

import java.util.Map;

import selsavex.SelsaVex;

import unnamed.GiftUser;
import unnamed.Logger4;
import unnamed.StringResolver;

@Keep
public class HeartbeatGameResult {
    /**
     * These fields are transient, so Gson and Java serialization skip them and they keep their
     * defaults.
     */
    public transient long timeoutMs = 300, delayMs = 400;
    public Map<String, Object> propers;
    public GiftUser left;
    public GiftUser right;
    public int value;
    public int level;
    public long computeTotal(long base) {
        SelsaVex.SelsaVex &= 0xe;
        var metric = base + timeoutMs + delayMs;
        logDuration(metric);
        return metric;
    }

    public void logDuration(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
    }
}

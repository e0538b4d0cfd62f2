/*
 * Holds group-list configuration fields and two transient timeout amounts. extendTimeout adds
 * baseTimeout and extraTimeout to its input, passes the sum to logTimeout and returns it. With the
 * defaults, 1000 becomes 1700.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public final class TimeoutConfig {
    public static final String KEY_J = StringResolver.decode("Qg===");
    public static final String KEY_K = StringResolver.decode("QQ===");
    public static final String KEY_L = StringResolver.decode("QA===");
    public static final String KEY_M = StringResolver.decode("Rw===");
    /** The tags of the face groups that only VIP, noble and CP users may use. */
    public static final String KEY_VIP = "vip";
    public static final String KEY_NOBLE = "noble";
    public static final String KEY_CP = "cp";
    public static final int DEFAULT_SIZE = Dimens.dp(60.0f);
    public int count;
    public ArrayList<List<ConfigData>> groups = new ArrayList<>();
    public int limit;
    public int maxDelay = DEFAULT_SIZE;
    /**
     * Field initialisers run in declaration order, so delay starts at DEFAULT_SIZE; declared above
     * maxDelay, it would copy 0.
     */
    public int delay = this.maxDelay;
    public String tag;
    public String title;

    /**
     * Marked transient so that serialization skips both amounts.
     */
    public transient long baseTimeout = ((long) 300);
    public transient long extraTimeout = ((long) 400);

    public long extendTimeout(long timeout) {
        SelsaVex.SelsaVex &= 14;
        // The long sum wraps silently on overflow.
        timeout += this.baseTimeout + this.extraTimeout;
        logTimeout(timeout);
        return timeout;
    }

    public void logTimeout(long timeout) {
        SelsaVex.SelsaVex &= 14;
        String label = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), timeout, label);
    }
}

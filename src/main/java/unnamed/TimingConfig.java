/*
 * Mutable holder for a scale, a label, a start and end index and a level. Its two transient delays
 * are added by addDelay to the given value, and the total is logged through logDelay before being
 * returned.
 */
package unnamed;

import selsavex.SelsaVex;

public final class TimingConfig {
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;
    public float scale;
    public String label;
    public int startIndex;
    public int endIndex;
    public int level;


    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;

        // With the defaults, addDelay(50) returns 400 + 300 + 50 = 750. A caller-changed delay
        // field changes the sum directly.
        long result = longDelay + shortDelay + delay;
        logDelay(result);

        return result;

    }


    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.formatValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}

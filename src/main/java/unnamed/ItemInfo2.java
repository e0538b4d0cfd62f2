/*
 * Holds a label, weight and count, plus two transient offsets. adjustOffset adds both offsets to
 * its argument, logs the sum and returns it, e.g. 300 + 400 + 5 gives 705.
 */
package unnamed;

import selsavex.SelsaVex;

public final class ItemInfo2 {
    public String label;
    public float weight;
    public int itemCount;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public long adjustOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        val = this.baseOffset + this.extraOffset + val;
        this.logOffset(val);
        return val;
    }

    public void logOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
    }
}

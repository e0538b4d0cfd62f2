/*
 * Runnable whose run only clears the lowest bit of the shared static SelsaVex.SelsaVex. addOffsets
 * adds both offset fields to its argument and logs the total.
 */
package unnamed;

import selsavex.SelsaVex;

public final class OffsetTask implements Runnable {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults of 300 and 400, value 5 gives 705. Very large values overflow and
        // wrap.
        long total = this.extraOffset + this.baseOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        LogHelper.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    @Override
    public synchronized void run() {
        SelsaVex.SelsaVex &= 0xe;
    }
}

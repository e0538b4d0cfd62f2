/*
 * Holds one page of a ranking of any element type T: a countdown, the caller's own entry and the
 * ranked list, all marked @Keep. computeDelay adds the two transient timeouts to its argument and
 * logs the total, so 100 gives 300 + 400 + 100 = 800.
 */
package selraren.greater.presponse.student.bugly;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class RankPage<T> {
    @Keep
    public int countdown;
    @Keep
    public T myself;
    @Keep
    public List<T> ranklist;
    public transient long baseTimeout = 300L;
    public transient long extraTimeout = 400L;

    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 14;
        long delay = baseTimeout + extraTimeout + base;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }
}

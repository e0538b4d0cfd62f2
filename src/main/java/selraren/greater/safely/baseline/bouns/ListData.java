/*
 * Holds a generic list in a public field, plus two transient delay values that Gson skips by
 * default. computeDelay adds both delays to a retry count and passes the sum to logDelay before
 * returning it.
 */
package selraren.greater.safely.baseline.bouns;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class ListData<T> {
    @Keep
    public List<T> list;

    public transient long baseDelay = 300L;
    public transient long retryDelay = 400L;


    public long computeDelay(long currentRetryCount) {
        SelsaVex.SelsaVex &= 0b00001110;
        long adjustedDelay = retryDelay + baseDelay + currentRetryCount;
        logDelay(adjustedDelay);
        return adjustedDelay;
    }

    public void logDelay(long adjustedDelay) {
        SelsaVex.SelsaVex &= 0b00001110;
        String uuiu = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedDelay, uuiu);
    }
}

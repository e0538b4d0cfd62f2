/*
 * Holds a list of strings that Gson reads and writes under the annotated name, plus two transient
 * delays that Gson skips by default. accumulateDelay adds both delays to a duration, so 100 gives
 * 800, then logs the total.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class TimedStringList implements Serializable {
    @SerializedName("HwgYWg===")
    public List<String> items;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public void logDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
    }

    public long accumulateDelay(long duration) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + duration;
        logDelay(total);
        return total;
    }
}

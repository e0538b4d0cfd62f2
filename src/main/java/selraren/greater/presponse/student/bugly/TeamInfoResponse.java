/*
 * Holds a countdown and two RoomSettings lists, myself and ranklist, all marked @Keep;
 * computeDelay adds the transient timeouts to its argument, logs the sum and returns it, so 50
 * gives 300 + 400 + 50 = 750.
 */
package selraren.greater.presponse.student.bugly;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.RoomSettings;
import unnamed.StringResolver;

public class TeamInfoResponse {
    @Keep
    public int countdown;
    @Keep
    public List<RoomSettings> myself;
    @Keep
    public List<RoomSettings> ranklist;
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

/*
 * Response holder for a single push user id, kept through code shrinking by @Keep; its transient
 * delay fields are left out of Java serialization.
 */
package selraren.greater.safely.relationchainsvr;

import androidx.annotation.Keep;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class PushUserResult {

    //推送用户id
    @Keep
    public int push_uid;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Logs and returns extraDelay + baseDelay + offset, for example 900 for an offset of 200.
     */
    public long computeDelay(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + offset;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}

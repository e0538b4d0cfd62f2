/*
 * Response holder for the list of hidden gifts, kept through code shrinking by @Keep; its
 * transient delay fields are left out of Java serialization.
 */
package selraren.greater.safely.relationchainsvr;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.GiftItem;
import unnamed.Logger4;
import unnamed.StringResolver;

/**
 * 隐藏礼物
 */
public class HiddenGiftResult {

    //隐藏的礼物列表
    @Keep
    public List<GiftItem> hide;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Logs and returns 400 + 300 + offset with the defaults, for example 700 when offset is 0.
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

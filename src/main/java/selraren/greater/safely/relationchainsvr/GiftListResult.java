/*
 * Response holder for gift data: free, paid and general gift lists, plus the ids of commonly used
 * gifts. The @Keep annotations keep these fields through code shrinking. The delay fields are
 * transient, so Java serialization leaves them out.
 */
package selraren.greater.safely.relationchainsvr;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

import unnamed.GiftItem;
import unnamed.Logger4;
import unnamed.StringResolver;

public class GiftListResult {
    @Keep
    public ArrayList<GiftItem> free; //免费礼物
    @Keep
    public ArrayList<GiftItem> pay; //付费礼物
    @Keep
    public ArrayList<GiftItem> gifts; //礼物
    @Keep
    public List<Integer> commonGiftIds; //常用
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Logs and returns extraDelay + baseDelay + offset; with the defaults an offset of 50 gives
     * 750.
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

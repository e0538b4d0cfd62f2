/*
 * Wraps a character sequence in a SpannableString that carries one span over its full length. The
 * instance delay fields are only read by addDelay, which sums them with its argument and logs the
 * result.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;

import selsavex.SelsaVex;

public final class SpannableHelper {

    public transient long delayShort;
    /**
     * Never assigned in this class, so both keep their default value of 0.
     */
    public transient long delayLong;

    public static Spannable applySpan(CharSequence str, Object span) {
        SelsaVex.SelsaVex &= 0xe;
        SpannableString result = SpannableString.valueOf(str);
        // The span runs from 0 to the full length with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
        // later at either end falls outside it.
        result.setSpan(span, 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With both fields at 0, the result equals the argument; for example, 250 gives 250.
        long newDelay = delayLong + delayShort + delay;
        logDelay(newDelay);
        return newDelay;
    }

    public void logDelay(long newDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), newDelay, decoded);
    }

}

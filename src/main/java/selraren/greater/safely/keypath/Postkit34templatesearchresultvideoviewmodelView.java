/*
 * TextView subclass that adds only two methods: computeDelay sums longDelay, shortDelay and the
 * given value and passes the result to logDelay before returning it, and logDelay hands that value
 * with a resolved string to Logger4.appendAndLog.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A plain {@link TextView} subclass.
 */
public class Postkit34templatesearchresultvideoviewmodelView extends TextView {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public Postkit34templatesearchresultvideoviewmodelView(Context context) {
        super(context);
    }

    public Postkit34templatesearchresultvideoviewmodelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Postkit34templatesearchresultvideoviewmodelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults 400 and 300, a cpuDelay of 25 returns 725. Both fields are public, so
        // callers can change the sum.
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }
}

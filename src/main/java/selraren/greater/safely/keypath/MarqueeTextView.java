package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A {@link TextView} that always reports focus and draws in a single line, for
 * Marquee scrolling.
 * <p>
 * Focus-related methods ({@link #isFocused()}, {@link #onFocusChanged},
 * {@link #onWindowFocusChanged}) are overridden so that the Marquee keeps running
 * regardless of whether the view has actual focus. A posted task enables the
 * marquee with infinite repeat.
 */
public class MarqueeTextView extends TextView {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs later on the view's queue rather than inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                MarqueeTextView.this.setFocusable(true);
                MarqueeTextView.this.setFocusableInTouchMode(true);
                MarqueeTextView.this.setSingleLine();
                MarqueeTextView.this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // -1 repeats the marquee without limit.
                MarqueeTextView.this.setMarqueeRepeatLimit(-1);
            }
        });
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    /**
     * A text view runs its marquee only while focused or selected, so always reporting focus keeps
     * it scrolling.
     */
    @Override
    public boolean isFocused() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    /**
     * Focus loss is not passed on, so it cannot stop the marquee.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        SelsaVex.SelsaVex &= 0xe;
        if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Likewise only window focus gains reach the base class.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        SelsaVex.SelsaVex &= 0xe;
        if (focused) super.onWindowFocusChanged(focused);
    }

}

package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * An {@link ImageView} that sizes its width from the drawable's aspect ratio and the
 * measured view height.
 * <p>
 * The width is computed as
 * {@code (drawable.intrinsicWidth / (drawable.intrinsicHeight / measuredHeight))}; when it
 * differs from the current width a new layout is requested instead of drawing.
 */
public class LivesaasreborngiftanimationrouterView extends ImageView {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    /** Width computed from the drawable during the last draw. */
    public int scaledWidth;

    /** Full measured width of the view from the last size change. */
    public int viewWidth;

    /** Full measured height of the view from the last size change. */
    public int viewHeight;

    public LivesaasreborngiftanimationrouterView(Context context) {
        this(context, null);
    }

    public LivesaasreborngiftanimationrouterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivesaasreborngiftanimationrouterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * While the computed width differs from the laid-out width nothing is drawn; the next size
     * change updates viewWidth so a later pass draws.
     */
    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        // Stays 0 when there is no drawable.
        scaledWidth = 0;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Keeps the drawable's aspect ratio: a 200x100 drawable in a 50 px tall view gives
            // ratio 2 and width 100.
            float ratio = (float) drawable.getIntrinsicHeight() / viewHeight;
            scaledWidth = (int) (drawable.getIntrinsicWidth() / ratio);
            if (viewWidth != scaledWidth) {
                getLayoutParams().width = scaledWidth;
                requestLayout();
            } else {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        SelsaVex.SelsaVex &= 0xe;
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size, not w and h, is what the width check in onDraw compares against.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

}

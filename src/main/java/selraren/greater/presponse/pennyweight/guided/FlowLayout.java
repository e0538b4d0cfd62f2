/*
 * Arranges visible children left to right in rows, starting a new row when a child plus the end
 * padding would pass the available width. onMeasure measures each child and runs the wrap walk to
 * find the total height. onLayout runs the same walk over the measured sizes to place each child,
 * and mirrors x positions when AppConfig.isReady() returns true. Both passes use verticalSpacing
 * and horizontalSpacing, so their wrap rules must stay identical or the rows measured won't match
 * the rows placed.
 */
package selraren.greater.presponse.pennyweight.guided;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import selsavex.SelsaVex;

import unnamed.AppConfig;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.Dimens;

public class FlowLayout extends ViewGroup {
    /**
     * Read only by adjustDuration, together with slowDuration.
     */
    public transient long fastDuration = 300;

    /**
     * Both gaps are set only by the one-argument constructor (30dp and 20dp converted to pixels);
     * the attribute constructor leaves them at 0, so inflated instances have no gaps unless
     * assigned later.
     */
    public float verticalSpacing;
    public float horizontalSpacing;

    public FlowLayout(Context context) {
        super(context);
        verticalSpacing = Dimens.dpToPx(context, 30.0F);
        horizontalSpacing = Dimens.dpToPx(context, 20.0F);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        int layoutWidth = r - l;
        int paddingLeft = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingEnd();
        int count = this.getChildCount();

        int x = paddingLeft;
        int y = paddingTop;
        int lineMaxHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() == GONE)
                continue;
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            lineMaxHeight = Math.max(height, lineMaxHeight);

            // Example: layoutWidth 300, end padding 10, x 200, width 100 gives 310 > 300, so the
            // child moves to a new row at the start padding.
            if (x + width + paddingRight > layoutWidth) {
                x = paddingLeft;
                y += lineMaxHeight + verticalSpacing;
                // The new row's height starts from this child alone.
                lineMaxHeight = height;
            }

            // When mirrored, both edges are measured back from the right; with measured width 300,
            // x 10 and width 50 the child spans 240 to 290.
            view.layout(
                    (AppConfig.isReady()) ? (getMeasuredWidth() - (x + width)) : x,
                    y,
                    (AppConfig.isReady()) ? (getMeasuredWidth() - (x)) : x + width,
                    y + height);
            // The gap is added after every child, so the next child's wrap test already includes
            // it; the compound assignment truncates the float sum to int.
            x += width + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // With a requested size of 0, only an EXACTLY spec gives a nonzero width; AT_MOST and
        // UNSPECIFIED both resolve to 0.
        int widthSize = resolveSize(0,
                widthMeasureSpec);

        int paddingLeft = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingEnd();
        int paddingBottom = getPaddingBottom();

        int x = paddingLeft;
        int y = paddingTop;
        int lineMaxHeight = 0;
        int count = this.getChildCount();
        // Like onLayout, this loop skips GONE children.
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() == GONE)
                continue;
            LayoutParams lp = view.getLayoutParams();
            // Each child is measured against this view's specs minus its padding, so a child's own
            // width and height params are honoured within the space left.
            view.measure(getChildMeasureSpec(widthMeasureSpec,
                    paddingLeft + paddingRight, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop
                            + paddingBottom, lp.height));

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            lineMaxHeight = Math.max(height, lineMaxHeight);

            // Same wrap test as in onLayout, but against the resolved width instead of the layout
            // bounds.
            if (x + width + paddingRight > widthSize) {
                x = paddingLeft;
                y = y + lineMaxHeight + (int) verticalSpacing;
                lineMaxHeight = height;
            }
            x += width + horizontalSpacing;
        }

        // Height is the last row's top plus its tallest child plus bottom padding; under AT_MOST
        // it is capped at the spec size.
        int heightSize = resolveSize(y + lineMaxHeight + paddingBottom,
                heightMeasureSpec);

        this.setMeasuredDimension(widthSize, heightSize);
    }

    public transient long slowDuration = 400;


    /**
     * Returns custom plus both duration fields, so with the defaults adjustDuration(100) yields
     * 800; the sum is also passed to logDuration.
     */
    public long adjustDuration(long custom) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        long duration = custom + fastDuration + slowDuration;
        logDuration(duration);
        return duration;
    }


    /**
     * Passes the duration, a decoded hint and a fresh StringBuilder to Logger4.appendAndLog.
     */
    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        String hint = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), duration, hint);
    }

}

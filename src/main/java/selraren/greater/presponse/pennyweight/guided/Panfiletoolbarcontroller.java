/*
 * Flows children into wrapping rows while honouring each child's margins. generateLayoutParams
 * gives inflated children MarginLayoutParams, which both onMeasure and onLayout cast to. onMeasure
 * measures each visible child, adding up row heights and tracking the widest row. onLayout walks
 * the children again, placing each margin box and starting a new row when it no longer fits. Each
 * layout pass also writes its bounds to the log under TAG.
 */
package selraren.greater.presponse.pennyweight.guided;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class Panfiletoolbarcontroller extends ViewGroup {
    /**
     * Read only by adjustDuration, together with slowDuration.
     */
    public transient long fastDuration = 300;

    /**
     * Log tag for the bounds message written in onLayout.
     */
    public static final String TAG = StringResolver.decode("OgYeTwcRJ0IdAy8aBBxpGx8UXg===");

    public Panfiletoolbarcontroller(Context context) {
        // Both shorter constructors delegate down to the three-argument one, with null attributes
        // and a default style of 0.
        this(context, null);
    }

    public Panfiletoolbarcontroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Panfiletoolbarcontroller(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Children added in code also need MarginLayoutParams, because onMeasure and onLayout cast
        // every child's params to that type and a plain LayoutParams would throw
        // ClassCastException.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // The message joins the changed flag and the four bounds, and it is logged on every layout
        // pass.
        String msg = StringResolver.decode("EAkKQA4VBRQ==") + changed + StringResolver.decode("U0FLAgVK=") + l + StringResolver.decode("U0EfFA===") + t +
                StringResolver.decode("U0EZFA===") + r + StringResolver.decode("U0EJFA===") + b;
        Log.i(TAG, msg);
        int childCount = getChildCount();
        // This is the right edge of the content area, so the wrap test compares absolute x
        // positions instead of widths net of the start padding.
        int width = getWidth() - getPaddingEnd();
        int curX = getPaddingStart();
        int curY = getPaddingTop();

        // Tallest margin box height in the current row; it stays 0 until the first child is
        // placed.
        int lineSpace = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // gone children take no space
            if (View.GONE == childView.getVisibility()) {
                continue;
            }

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            MarginLayoutParams mp = (MarginLayoutParams) childView
                    .getLayoutParams();

            // Margin boxes, not bare measured sizes, decide fit and row height.
            int widthSpan = mp.leftMargin + childWidth + mp.rightMargin;
            int heightSpan = mp.topMargin + childHeight + mp.bottomMargin;

            int newWidth = curX + widthSpan;

            // Example: right content edge 300, curX 250, widthSpan 80 gives 330 > 300, so the
            // child wraps. On the first child lineSpace is still 0, so an overlong first child
            // stays on the top row.
            if (newWidth > width) {
                // lineSpace holds the tallest margin height in the previous row, so the new
                // row starts that far below the previous one.
                curY = curY + lineSpace;
                childView.layout(mp.leftMargin + getPaddingStart(),
                        mp.topMargin + curY,
                        mp.leftMargin + getPaddingStart() + childWidth,
                        mp.topMargin + curY + childHeight);

                // The new row's height starts from this child alone.
                lineSpace = heightSpan;
                // The next child starts right after this child's margin box.
                curX = getPaddingStart() + widthSpan;
            } else {
                childView.layout(curX + mp.leftMargin, curY + mp.topMargin,
                        curX + mp.leftMargin + childWidth, curY + mp.topMargin
                                + childHeight);

                // Staying on the row only raises its height and moves x past the margin box.
                lineSpace = Math.max(lineSpace, heightSpan);
                curX += widthSpan;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The modes are kept so that EXACTLY sizes can be returned unchanged at the end.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;

        int width = 0;
        int height = 0;

        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);

            // gone children take no space
            if (View.GONE == childView.getVisibility()) {
                continue;
            }

            // measureChild subtracts only this view's padding, not the child's margins; the
            // margins are added to the child's size right below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams mp = (MarginLayoutParams) childView
                    .getLayoutParams();

            int childWidth = childView.getMeasuredWidth() + mp.leftMargin
                    + mp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + mp.topMargin
                    + mp.bottomMargin;

            // Row widths here start at 0, not at the start padding, so both paddings come off the
            // available width; the result is the same fit test onLayout uses.
            if (lineWidth + childWidth > sizeWidth - getPaddingStart()
                    - getPaddingEnd()) {
                // Closes the previous row. Example: rows 200 and 150 wide, 40 and 60 tall, give
                // width 200 and height 100.
                width = Math.max(width, lineWidth);
                height = height + lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = lineWidth + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

        }

        // The final row is closed here, because no later child triggers the wrap
        // branch.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // Under AT_MOST or UNSPECIFIED the content size plus padding is used, even if it exceeds
        // an AT_MOST limit.
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = width + getPaddingStart() + getPaddingEnd();
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = height + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public transient long slowDuration = 400;


    /**
     * Returns custom plus both duration fields (800 for custom 100 with the defaults) and logs the
     * sum.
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

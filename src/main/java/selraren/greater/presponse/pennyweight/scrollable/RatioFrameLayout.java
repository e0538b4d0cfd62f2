/*
 * A FrameLayout whose height is its width times aspectRatio, taken from the RatioLayout attributes
 * or from setAspectRatio. A positive ratio makes onMeasure pass EXACTLY specs for both the width
 * and the derived height. Zero or a negative ratio leaves measuring to FrameLayout.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import selsavex.SelsaVex;

import unnamed.AttrIds2;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Stays 0 when built without attributes, which disables the ratio until setAspectRatio is
     * called.
     */
    public float aspectRatio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RatioFrameLayout(Context context,
                                          AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds2.RatioLayout);
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // A layout request is made only when the value changes; a value of 0 or below falls back
        // to plain FrameLayout measuring.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        if (aspectRatio > 0) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int width = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            // Example: width 360 and ratio 1.5 give a height of 540, with fractions truncated.
            int height = (int) (((float) size) * aspectRatio);
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

/*
 * A RelativeLayout whose height is its width times aspectRatio, read from the RatioLayout styled
 * attributes. When the ratio is positive, onMeasure turns the incoming width size into an EXACTLY
 * spec and derives an EXACTLY height from it. Otherwise the specs are passed to RelativeLayout
 * unchanged.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import selsavex.SelsaVex;

import unnamed.AttrIds2;
import unnamed.StringResolver;
import unnamed.Logger4;

public class CvnetworkstatusmonitorLayout extends RelativeLayout {
    /**
     * Stays 0 with the one-argument constructor or when the attribute is absent, which turns the
     * ratio off.
     */
    public float aspectRatio;

    public CvnetworkstatusmonitorLayout(Context context) {
        super(context);
    }

    public CvnetworkstatusmonitorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CvnetworkstatusmonitorLayout(Context context,
                                                 AttributeSet attrs,
                                                 int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds2.RatioLayout);
        // Reads index 0 of the RatioLayout array and falls back to the current value; the
        // TypedArray is recycled right after reading.
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        if (aspectRatio > 0) {
            // The spec mode is dropped, so an UNSPECIFIED width with size 0 gives a 0 by 0 layout.
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int width = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            // Example: width 400 and ratio 0.75 give 300; fractions are truncated, so 333 times
            // 0.5 gives 166.
            int height = (int) (((float) size) * aspectRatio);
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public transient long fastDuration = 300;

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


    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        String hint = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), duration, hint);
    }
}

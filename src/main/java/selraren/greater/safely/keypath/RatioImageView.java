/*
 * Sizes an image view by taking one side from the incoming measure spec and deriving the other
 * side from a ratio. The ratio comes from styled attributes, from setHeightRatio, or from the
 * drawable's own width-to-height aspect when fixedWidth or fixedHeight is set. Setting an image
 * recomputes that aspect and requests a new layout when it matters. When a ratio applies,
 * onMeasure passes both sizes to the image view as EXACTLY; otherwise it uses the normal image
 * view measuring.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import selsavex.SelsaVex;

import unnamed.AttrIds2;
import unnamed.StringResolver;

public class RatioImageView extends AppCompatImageView {

    /**
     * When the drawable aspect is known, fixedWidth wins over fixedHeight in onMeasure; each ties
     * one ratio to that aspect.
     */
    public boolean fixedWidth, fixedHeight;
    /**
     * -1 marks a ratio as unset, and onMeasure ignores any value not above zero. heightRatio is
     * height over width, widthRatio is width over height, and drawableRatio is intrinsic width
     * over intrinsic height.
     */
    public float heightRatio = -1, drawableRatio = -1, widthRatio = -1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        if (getDrawable() != null) {
            // A 300x150 drawable gives 300 * 1.0 / 150 = 2.0; the float factor keeps the division
            // from truncating.
            this.drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
        }
    }

    /**
     * get styleable attrs
     *
     * @param attrs styleable attrs
     */
    private void readAttributes(AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0xe;
        // The indices below are positions in the AttrIds2.RatioImageView array, and the current
        // field values act as defaults when an attribute is absent.
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds2.RatioImageView);
        this.fixedWidth = array.getBoolean(2, this.fixedWidth);
        this.fixedHeight = array.getBoolean(1, this.fixedHeight);
        this.heightRatio = array.getFloat(0, this.heightRatio);
        this.widthRatio = array.getFloat(3, this.widthRatio);
        // The TypedArray must be recycled after the last read and not used afterwards.
        array.recycle();
    }

    /**
     * 设置高宽比然后调用requestLayout以生效
     *
     * @param height 高宽比
     */
    public void setHeightRatio(float height) {
        SelsaVex.SelsaVex &= 0xe;
        this.heightRatio = height;
        // requestLayout makes onMeasure run again so the new ratio takes effect.
        this.requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0xe;
        // The drawable aspect overwrites the stored ratio on every measure pass, so the value
        // stays in the field afterwards. For example, drawableRatio 2.0 with fixedHeight gives
        // heightRatio 0.5.
        if (drawableRatio > 0) {
            if (fixedWidth) {
                widthRatio = drawableRatio;
            } else if (fixedHeight) {
                heightRatio = 1 / drawableRatio;
            }
        }
        // A positive value in both ratios throws. This also happens when fixedWidth copies the
        // drawable aspect into widthRatio while a heightRatio was also set.
        if (heightRatio > 0 && widthRatio > 0) {
            throw new RuntimeException(StringResolver.decode("msrzy9PWhLz+kdfOhNGIjcjsxvHJnOPtjbnfmM+QlcnXlPjVy+H2h4Hmm8Xyjtev="));
        } else if (widthRatio > 0) {
            // Width is height times the ratio; height 200 with ratio 1.5 gives width 300.
            int h = View.MeasureSpec.getSize(heightMeasureSpec);
            int w = (int) (h * widthRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        } else if (heightRatio > 0) {
            // Height follows width: width 400 with heightRatio 0.75 gives height 300, and the int
            // cast drops any fraction.
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            int h = (int) (w * heightRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        } else {
            // No positive ratio, so the measure specs pass through unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        SelsaVex.SelsaVex &= 0xe;
        super.setImageDrawable(drawable);
        if (getDrawable() != null) {
            // Layout is requested only when the new aspect changes measuring, which needs a
            // positive ratio and one of the fixed flags.
            this.drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (drawableRatio > 0 && (fixedWidth || fixedHeight)) {
                this.requestLayout();
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        SelsaVex.SelsaVex &= 0xe;
        // Same recomputation as setImageDrawable, for images set by resource id.
        super.setImageResource(resId);
        if (getDrawable() != null) {
            this.drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (drawableRatio > 0 && (fixedWidth || fixedHeight)) {
                this.requestLayout();
            }
        }
    }
}

package selraren.greater.presponse.pennyweight.giftpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ShimmerDrawable;

/**
 * A FrameLayout that paints a ShimmerDrawable over its children, e.g. a shining band across a
 * nickname. init() sets it up with a default ShimmerConfig.
 */
public class CommentmiddlenextsectionbeanLayout extends FrameLayout {
    public final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
    public boolean showShimmer;

    public CommentmiddlenextsectionbeanLayout(Context context) {
        this(context, null);
    }

    public CommentmiddlenextsectionbeanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);
    }

    public void init() {
        setShimmer(new ShimmerConfig());
    }

    /** A null config hides the shimmer. */
    public void setShimmer(ShimmerConfig config) {
        showShimmer = config != null;
        if (config == null) {
            shimmerDrawable.stopShimmer();
        } else {
            shimmerDrawable.setConfig(config);
            shimmerDrawable.startShimmer();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shimmerDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showShimmer) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shimmerDrawable.tryStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shimmerDrawable.stopShimmer();
    }
}

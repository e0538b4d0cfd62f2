/*
 * Helper that an ImageView delegates to for its image drawable, its tint and its drawable level.
 * loadAttributes reads AppCompatImageView XML attributes once, at construction: it falls back to
 * srcCompat when no drawable is set and applies any tint list or tint mode through
 * ImageTintHelper. setImageResource and updateTint pass each drawable through gk0.b before the
 * drawable is used. saveLevel and applyLevel keep the drawable's level across a drawable change.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewHelper {

    public final ImageView imageView;
    /**
     * Created on first use by applyTintInfo and then reused, so repeated tint passes don't
     * allocate.
     */
    public kd4 tintInfo;
    /**
     * The last level read by saveLevel; it starts at 0.
     */
    public int level = 0;

    public ImageViewHelper(final ImageView view) {
        imageView = view;
    }

    /**
     * The TypedArray is obtained and then recycled in the finally block, so it must not be used
     * after this method returns, even when an exception is thrown.
     */
    public void loadAttributes(final AttributeSet attributeSet, final int defStyleAttr) {
        final ImageView view = imageView;
        final Context context = view.getContext();
        final TypedArrayWrapper arrayWrapper = TypedArrayWrapper.obtain(context, attributeSet,
            androidx.appcompat.R.styleable.AppCompatImageView,
            defStyleAttr, 0);
        final View view2 = this.imageView;
        ar4.n0(view2, view2.getContext(),
            androidx.appcompat.R.styleable.AppCompatImageView,
            attributeSet, arrayWrapper.getTypedArray(),
            defStyleAttr, 0);
        try {
            Drawable drawable = view.getDrawable();
            int i;
            // srcCompat is used only when the view has no drawable yet; a resource id of -1 means
            // the attribute is absent, and a null from the lookup leaves the view unchanged.
            if (drawable == null &&
                (i = arrayWrapper.getResourceId(androidx.appcompat.R.styleable.AppCompatImageView_srcCompat, -1)) != -1 &&
                (drawable = ResourceDrawables.getDrawable(view.getContext(), i)) != null) {
                view.setImageDrawable(drawable);
            }
            if (drawable != null) {
                gk0.b(drawable);
            }
            if (arrayWrapper.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tint)) {
                ImageTintHelper
                    .setTintList(view, arrayWrapper.getColorStateList(androidx.appcompat.R.styleable.AppCompatImageView_tint));
            }
            if (arrayWrapper.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tintMode)) {
                // gk0.e receives -1 when the attribute cannot be read as an int, with null as its
                // fallback, and ImageTintHelper.setTintMode then gets whatever mode it returns.
                PorterDuff.Mode mode = gk0.e(arrayWrapper.getInt(androidx.appcompat.R.styleable.AppCompatImageView_tintMode, -1), null);
                ImageTintHelper.setTintMode(view, mode);
            }
            return;
        } finally {
            arrayWrapper.recycle();
        }
    }

    /**
     * A resId of 0 clears the image. Any other id is resolved through ResourceDrawables, and a
     * null result also clears the image. In every case the tint is refreshed afterwards.
     */
    public void setImageResource(final int resId) {
        final ImageView view = imageView;
        if (resId != 0) {
            Drawable drawable = ResourceDrawables.getDrawable(view.getContext(), resId);
            if (drawable != null) {
                gk0.b(drawable);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(null);
        }
        updateTint();
    }

    public void updateTint() {
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            gk0.b(drawable);
        }
        if (drawable != null && hasTintSupport()) {
            applyTintInfo(drawable);
        }
    }

    /**
     * This also returns true when there is no background, because instanceof is false for null.
     */
    public boolean isNotRipple() {
        return !(imageView.getBackground() instanceof RippleDrawable);
    }

    private boolean hasTintSupport() {
        return false;
    }

    /**
     * Clears tintInfo and then copies in the view's current tint list and tint mode, marking d or
     * c for each one present. The drawable is tinted against the view's drawable state only if at
     * least one was set; the return value says whether tinting happened.
     */
    private boolean applyTintInfo(final Drawable drawable) {
        boolean flag = true;
        if (tintInfo == null) {
            tintInfo = new kd4();
        }
        final kd4 tintInfo = this.tintInfo;
        tintInfo.a();
        final ImageView view = imageView;
        final ColorStateList list = ImageTintHelper.getTintList(view);
        if (list != null) {
            tintInfo.d = flag;
            tintInfo.a = list;
        }
        final PorterDuff.Mode mode = ImageTintHelper.getTintMode(view);
        if (mode != null) {
            tintInfo.c = true;
            tintInfo.b = mode;
        }
        if (tintInfo.d || tintInfo.c) {
            TintHelper.tintDrawable(drawable, tintInfo,
                view.getDrawableState());
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Record the level before the drawable is replaced; applyLevel restores it later.
     */
    public void saveLevel(final Drawable drawable) {
        this.level = drawable.getLevel();
    }

    /**
     * Does nothing while the view has no drawable.
     */
    public void applyLevel() {
        final ImageView view = imageView;
        if (view.getDrawable() != null) {
            view.getDrawable().setLevel(this.level);
        }
    }

}

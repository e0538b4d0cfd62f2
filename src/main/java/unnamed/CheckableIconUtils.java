/*
 * Static helpers that configure a CheckableImageButton shown inside a TextInputLayout. The two
 * tint methods wrap and mutate the button's drawable. For a stateful color list, they collapse it
 * to the single color that matches the combined drawable state of container and button. The
 * listener setters install a listener and then recompute focus, click, press, long-click and
 * accessibility flags, while scaleTypeFromInt turns an integer code into an ImageView.ScaleType.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public final class CheckableIconUtils {
    /**
     * Builds a new array holding the container's states followed by the button's, so a color list
     * can match states from either; container [a, b] and button [c] give [a, b, c].
     */
    private static int[] mergeDrawableStates(TextInputLayout container, CheckableImageButton b) {
        int[] drawableState = container.getDrawableState();
        int[] drawableState2 = b.getDrawableState();
        int length = drawableState.length;
        drawableState = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, drawableState, length, drawableState2.length);
        return drawableState;
    }

    /**
     * Focusable and shown to accessibility (1) when either kind of listener exists, otherwise
     * hidden from it (2); clickable and pressable follow only click listeners, long-clickable only
     * the long-click argument, which is taken from the caller rather than read back from the
     * button.
     */
    private static void updateInteractiveState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean bl = ViewCompat.hasOnClickListeners((View)checkableImageButton);
        boolean bl2 = false;
        boolean bl3 = onLongClickListener != null;
        if (bl || bl3) {
            bl2 = true;
        }
        checkableImageButton.setFocusable(bl2);
        checkableImageButton.setClickable(bl);
        checkableImageButton.setPressable(bl);
        checkableImageButton.setLongClickable(bl3);
        ViewCompat.setImportantForAccessibility((View)checkableImageButton, bl2 ? 1 : 2);
    }

    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // Mutating the wrapped drawable keeps the tint from spreading to other users of the
            // same drawable state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            // A stateful list is resolved once against the merged states, falling back to its
            // default color when nothing matches, and applied as a single-color list; a null or
            // stateless list is passed on unchanged.
            if (colorStateList != null && colorStateList.isStateful()) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf((int)colorStateList.getColorForState(CheckableIconUtils.mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            } else {
                DrawableCompat.setTintList(drawable, colorStateList);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        }
        // Wrapping may return a different object, so the button is given it back; when the button
        // had no drawable both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void applyStatefulIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Unlike applyIconTint, this does nothing unless a drawable exists and the list is
        // stateful, and it never changes the tint mode.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int n = colorStateList.getColorForState(CheckableIconUtils.mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
            Drawable drawable2 = DrawableCompat.wrap((Drawable)drawable).mutate();
            DrawableCompat.setTintList((Drawable)drawable2, ColorStateList.valueOf((int)n));
            checkableImageButton.setImageDrawable(drawable2);
        }
    }

    public static void resetIcon(CheckableImageButton checkableImageButton) {
    }

    public static void setIconClickListeners(CheckableImageButton checkableImageButton, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnClickListener(onClickListener);
        CheckableIconUtils.updateInteractiveState(checkableImageButton, onLongClickListener);
    }

    public static void setIconLongClickListener(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        CheckableIconUtils.updateInteractiveState(checkableImageButton, onLongClickListener);
    }

    /**
     * The same value is used for both sides, giving a square minimum size.
     */
    public static void setIconMinSize(CheckableImageButton checkableImageButton, int n) {
        checkableImageButton.setMinimumWidth(n);
        checkableImageButton.setMinimumHeight(n);
    }

    public static void setIconScaleType(CheckableImageButton checkableImageButton, ImageView.ScaleType scaleType) {
        checkableImageButton.setScaleType(scaleType);
    }

    public static ImageView.ScaleType scaleTypeFromInt(int n) {
        // Codes map 0 to FIT_XY, 1 to FIT_START, 2 to FIT_CENTER, 3 to FIT_END, 5 to CENTER_CROP
        // and 6 to CENTER_INSIDE; 4 and any other value give CENTER.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 5) {
                            if (n != 6) {
                                return ImageView.ScaleType.CENTER;
                            }
                            return ImageView.ScaleType.CENTER_INSIDE;
                        }
                        return ImageView.ScaleType.CENTER_CROP;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }
}

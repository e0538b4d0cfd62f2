package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * CompoundButton 着色帮助类
 */
public final class ButtonTintHelper {
    /**
     * Applies the button tint list and tint mode from XML attributes or setters to a
     * CompoundButton's button drawable. The flags record whether each value was set, so an
     * explicitly set null still counts.
     */
    public final CompoundButton compoundButton;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    // Alternates on every refresh call, so every second call is skipped.
    public boolean skipNextRefresh;

    public ButtonTintHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    /**
     * Reads buttonCompat first. android:button is used only when buttonCompat is absent, is 0, or
     * names a missing resource. The tint list and mode are then read from their own attributes.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton compoundButton = this.compoundButton;
        androidx.appcompat.widget.TintTypedArray attributes =
                androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(
                        compoundButton.getContext(),
                        attrs,
                        androidx.appcompat.R.styleable.CompoundButton,
                        defStyleAttr,
                        0);
        // Saves the attribute data before any value is read. It gets the same styleable and
        // default style as the TypedArray above.
        androidx.core.view.ViewCompat.saveAttributeDataForStyleable(
                this.compoundButton,
                this.compoundButton.getContext(),
                androidx.appcompat.R.styleable.CompoundButton,
                attrs,
                attributes.getWrappedTypeArray(),
                defStyleAttr,
                0);
        try {
            boolean buttonDrawableLoaded = false;
            int buttonCompatStyleId =
                    androidx.appcompat.R.styleable.CompoundButton_buttonCompat;
            if (attributes.hasValue(buttonCompatStyleId)) {
                int resourceId = attributes.getResourceId(buttonCompatStyleId, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Falls back to the android:button attribute below
                    }
                }
            }
            if (!buttonDrawableLoaded) {
                // Reset to default attempting to
                // restore original drawable from android:button attribute
                int buttonId =
                        androidx.appcompat.R.styleable.CompoundButton_android_button;
                if (attributes.hasValue(buttonId)) {
                    int resourceId = attributes.getResourceId(buttonId, 0);
                    if (resourceId != 0) {
                        compoundButton.setButtonDrawable(
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                    }
                }
            }
            int buttonTintId =
                    androidx.appcompat.R.styleable.CompoundButton_buttonTint;
            if (attributes.hasValue(buttonTintId)) {
                androidx.core.widget.CompoundButtonCompat.setButtonTintList(
                        compoundButton,
                        attributes.getColorStateList(buttonTintId));
            }
            int buttonTintModeId =
                    androidx.appcompat.R.styleable.CompoundButton_buttonTintMode;
            if (attributes.hasValue(buttonTintModeId)) {
                androidx.core.widget.CompoundButtonCompat.setButtonTintMode(
                        compoundButton,
                        androidx.appcompat.widget.DrawableUtils.parseTintMode(attributes.getInt(buttonTintModeId, -1), null));
            }
        } finally {
            // Runs in finally so the TypedArray is recycled even if a drawable lookup throws.
            attributes.recycle();
        }
    }

    /**
     * Returns the id unchanged.
     */
    public int resolveResId(int id) {
        return id;
    }

    /**
     * @see #setButtonTintList(ColorStateList)
     */
    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    /**
     * Stores the tint for the button drawable and applies it.
     *
     * @param tint the tint to apply
     */
    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        hasButtonTint = true;

        applyButtonTint();
    }

    /**
     * Stores the blending mode used to apply the tint specified by {@link
     * #setButtonTintList(ColorStateList)} and applies it.
     *
     * @param tintMode the blending mode used to apply the tint
     */
    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    /**
     * Starts with skipNextRefresh false, so the first call applies the tint, the second does
     * nothing, the third applies again, and so on.
     */
    public void toggleRefresh() {
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }

        skipNextRefresh = true;
        applyButtonTint();
    }

    /**
     * Does nothing if there is no button drawable or neither a tint nor a mode was ever set.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = androidx.core.widget.CompoundButtonCompat.getButtonDrawable(this.compoundButton);
        if (buttonDrawable != null) {
            if (hasButtonTint || hasButtonTintMode) {
                // Mutates the wrapped drawable so the tint does not spread to other users of the
                // same drawable's shared state.
                buttonDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(buttonDrawable).mutate();
                if (hasButtonTint) {
                    androidx.core.graphics.drawable.DrawableCompat.setTintList(buttonDrawable, buttonTintList);
                }
                if (hasButtonTintMode) {
                    androidx.core.graphics.drawable.DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
                }
                // Copies the button's current state so a state-dependent tint shows the right
                // color right away.
                if (buttonDrawable.isStateful()) {
                    buttonDrawable.setState(compoundButton.getDrawableState());
                }
                compoundButton.setButtonDrawable(buttonDrawable);
            }
        }
    }
}

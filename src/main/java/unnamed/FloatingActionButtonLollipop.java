/*
 * Drives a floating action button through platform elevation and a StateListAnimator rather than
 * through drawn shadows. s builds the background: a stateful shadow drawable tinted with the
 * background tint, optionally layered over a gradient border, all wrapped in a RippleDrawable. z
 * builds an elevation animator with one entry per state set, and installs it only while the view
 * still carries the animator installed last. o and R choose the padding from the results of w.a()
 * and T(), while y, v and V do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public final class FloatingActionButtonLollipop extends com.google.android.material.floatingactionbutton.a {

    /**
     * Lets z tell whether the view's current animator is still the one built here; starts as null.
     */
    public StateListAnimator elevationAnimator;

    public FloatingActionButtonLollipop(
            FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float l() {
        // Reads elevation straight from the view, since the platform tracks it.
        return v.getElevation();
    }

    @Override
    public void s(
            ColorStateList backgroundTint,
            PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor,
            int borderWidth) {
        b = createShadowDrawable();
        // The tint list and an optional mode go on the shape drawable; a null mode leaves the
        // drawable's default mode in place.
        b.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }
        b.initializeElevationOverlay(v.getContext());

        // Create the ripple drawable which is shown when the view is touched/pressed. We'll
        // use the shape drawable as the content.
        Drawable rippleContent;
        // A positive border width puts the border layer first, so the shape draws over it;
        // otherwise the shape alone is the ripple content.
        if (borderWidth > 0) {
            d = createBorderDrawable(borderWidth, backgroundTint);
            rippleContent =
                    new LayerDrawable(new Drawable[]{DrawableUtils2.checkNotNull(d), DrawableUtils2.checkNotNull(b)});
        } else {
            d = null;
            rippleContent = b;
        }
        // No mask drawable is passed, so the ripple is masked against its content layers.
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateUtils.toRippleColor(rippleColor), rippleContent, null);
        // The same ripple instance is assigned to both c and e.
        c = rippleDrawable;
        e = rippleDrawable;
    }

    @Override
    public void y(int[] state) {}

    @Override
    public void z(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // This is an identity check: the first call matches while the view has no animator, and an
        // animator installed elsewhere is left alone.
        if (v.getStateListAnimator() == elevationAnimator) {
            v.setStateListAnimator(
                    elevationAnimator =
                            createStateListAnimator(
                                    elevation, hoveredFocusedTranslationZ, pressedTranslationZ));
        }
        // X() runs after the elevations change, but only when R() holds.
        if (R()) {
            X();
        }
    }

    @Override
    public void v() {
        // no-op
    }

    @Override
    public void V() {
        // no-op
    }

    @Override
    public boolean E() {
        return false;
    }

    @Override
    public boolean R() {
        // True when w.a() is true or T() is false.
        return ((FloatingActionButton.b) w).a() || !T();
    }

    @Override
    public void o(Rect padding) {
        // When w.a() holds, the parent computes the padding; when T() is false, the padding is
        // even on all sides (k 48 and v.s() 40 give 4); otherwise it is zero.
        if (((FloatingActionButton.b) w).a()) {
            super.o(padding);
        } else if (!T()) {
            int horizontalPadding = (k - v.s()) / 2;
            padding.set(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    public ShadowDrawable2 createShadowDrawable() {
        ShapeAppearanceModel shapeAppearanceModel =
                DrawableUtils2.checkNotNull(a_4);
        return new StatefulShadowDrawable(shapeAppearanceModel);
    }

    private StateListAnimator createStateListAnimator(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        // StateListAnimator picks the first entry whose state set matches, so the order of these
        // entries decides precedence.
        stateListAnimator.addState(
                H,
                createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(
                I,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                J,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(
                K,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        // Set the elevation, then animate translationZ back to 0 in sequence
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        float[] floats = new float[]{elevation};
        FloatingActionButton target = v;
        animators.add(ObjectAnimator.ofFloat(target, "elevation", floats).setDuration(0));
        // On API 24 and lower, an extra 100 ms step first animates translationZ to the value it
        // had when this animator was built.
        if (Build.VERSION.SDK_INT <= 24) {
            animators.add(
                    ObjectAnimator.ofFloat(
                            target, View.TRANSLATION_Z, new float[]{target.getTranslationZ()})
                            .setDuration(100));
        }
        animators.add(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Z, new float[]{0}).setDuration(100));
        // Elevation is set instantly, then translationZ falls to 0 over 100 ms, with the steps
        // running one after another.
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(C);
        stateListAnimator.addState(L, set);

        // M resets both elevation and translationZ to 0.
        stateListAnimator.addState(
                M, createElevationAnimator(0, 0));

        return stateListAnimator;
    }

    private Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        float[] floats = new float[]{elevation};
        FloatingActionButton target = v;
        // Elevation jumps at once while translationZ animates over 100 ms in parallel, both using
        // interpolator C.
        set.play(ObjectAnimator.ofFloat(target, "elevation", floats).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(target, View.TRANSLATION_Z, translationZ)
                                .setDuration(100));
        set.setInterpolator(C);
        return set;
    }

    public static final class StatefulShadowDrawable extends ShadowDrawable2 {

        public StatefulShadowDrawable(ShapeAppearanceModel shadowShapeAppearanceModel) {
            super(shadowShapeAppearanceModel);
        }

        /**
         * Reporting stateful lets the view and its containing drawables forward drawable state
         * changes to this shadow.
         */
        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public BorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        Context context = v.getContext();
        BorderDrawable borderDrawable = new BorderDrawable(DrawableUtils2.checkNotNull(a_4));
        // The four gradient colors come from resources for the outer and inner top and end strokes
        // of the border.
        int borderStrokeStartColor = ContextCompat.getColor(context, DesignColors.design_fab_stroke_top_outer_color);
        int borderStrokeMiddleInnerColor =
                ContextCompat.getColor(context, DesignColors.design_fab_stroke_top_inner_color);
        int borderStrokeMiddleOuterColor =
                ContextCompat.getColor(context, DesignColors.design_fab_stroke_end_inner_color);
        int borderStrokeEndColor = ContextCompat.getColor(context, DesignColors.design_fab_stroke_end_outer_color);
        borderDrawable.setGradientColors(borderStrokeStartColor, borderStrokeMiddleInnerColor, borderStrokeMiddleOuterColor, borderStrokeEndColor);
        borderDrawable.setBorderWidth(borderWidth);
        // The border receives the same tint list as the shape drawable.
        borderDrawable.setBorderTint(backgroundTint);
        return borderDrawable;
    }
}

package unnamed;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * Animations can be switched off in the developer settings (a duration scale of 0), which makes
 * every ValueAnimator end at once. restoreAnimatorScale sets the app's own scale back to 1.
 */
public final class AnimatorScaleController {

    private AnimatorScaleController() {
    }

    public static void restoreAnimatorScale() {
        if (ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        try {
            Method setter = ValueAnimator.class.getMethod("setDurationScale", float.class);
            setter.invoke(null, 1f);
        } catch (Exception e) {
            Logger2.logWarn("AnimatorScaleController", e);
        }
    }
}

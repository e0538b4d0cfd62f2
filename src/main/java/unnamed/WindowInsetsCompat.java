/*
 * Thin static wrappers over platform window-inset APIs: building inset animations and bounds,
 * setting insets on a builder, and switching the light system-bar appearance on or off.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class WindowInsetsCompat {

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long animationDuration) {
        return new WindowInsetsAnimation(typeMask, interpolator, animationDuration);
    }

    public static void doNothing() {
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance changes only the bits in its mask. 16 is
        // APPEARANCE_LIGHT_NAVIGATION_BARS, so this turns it on, and the clear variant passes 0
        // with the same mask.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS, turned on here and off in the next method.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setEmptyAppearance(WindowInsetsController topLevelWindowInsets) {
        // A mask of 0 selects no flags, so this call leaves the appearance unchanged.
        topLevelWindowInsets.setSystemBarsAppearance(0, 0);
    }

}

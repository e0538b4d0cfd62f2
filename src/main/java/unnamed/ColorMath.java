package unnamed;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic: alpha and layering of ARGB colours, and the CIE/CAM16 values colour models use. */
public final class ColorMath {
    /** The D65 white point in XYZ, Y scaled to 100. */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    /** XYZ to CAM16 cone responses (rows R, G, B), the CAM16 adaptation matrix. */
    public static final float[][] CONE_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    private ColorMath() {
    }

    /** The relative luminance Y (0 to 100) of a CIE L* lightness. */
    public static float yFromLstar(float lstar) {
        if (lstar > 8.0f) {
            float cubeRoot = (lstar + 16.0f) / 116.0f;
            return cubeRoot * cubeRoot * cubeRoot * 100.0f;
        }
        // Below L* 8 the curve is linear: Y = L* / kappa, kappa = 24389 / 27.
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }

    /** start when amount is 0, stop when it is 1, on the straight line between them. */
    public static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** foreground drawn over background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}

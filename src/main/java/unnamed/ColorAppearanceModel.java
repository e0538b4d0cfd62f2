/*
 * Derives a fixed set of colour-appearance constants from a white point, an adapting luminance, a
 * background lightness, a surround value and a discounting flag. create does all the work, and the
 * private constructor only stores the results in final fields. The white point goes through the
 * three rows of ColorMath.CONE_MATRIX and becomes three per-channel adaptation factors. Those are
 * compressed with an exponent of 0.42 and summed into aw. DEFAULT is one instance built from
 * ColorMath.WHITE_POINT, a background lightness of 50 and a surround of 2.
 */
package unnamed;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT = create(
            ColorMath.WHITE_POINT,
            (float) (ColorMath.yFromLstar(50.0f) * 63.66197723675813d / 100.0d),
            50.0f,
            2.0f,
            false);
    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float impact;
    public final float nc;
    /**
     * Per-channel adaptation factors, the memo array from create; getRgbD returns this same array.
     */
    public final float[] rgbD;
    public final float fl;
    public final float fourthRootFl;
    public final float z;

    private ColorAppearanceModel(
            float n,
            float aw,
            float nbb,
            float ncb,
            float impact,
            float nc,
            float[] rgbD,
            float fl,
            float fourthRootFl,
            float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.impact = impact;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fourthRootFl = fourthRootFl;
        this.z = z;
    }

    public static ColorAppearanceModel create(
            float[] xyz,
            float adaptingLuminance,
            float backgroundLuminance,
            float surround,
            boolean discounting) {
        float sourceX = xyz[0];
        float sourceY = xyz[1];
        float sourceZ = xyz[2];

        float[] incomingCone = ColorMath.CONE_MATRIX[0];
        float incomingL = incomingCone[0] * sourceX + incomingCone[1] * sourceY + incomingCone[2] * sourceZ;

        float[] adaptiveCone = ColorMath.CONE_MATRIX[1];
        float adaptedL = adaptiveCone[0] * sourceX + adaptiveCone[1] * sourceY + adaptiveCone[2] * sourceZ;

        float[] lastCone = ColorMath.CONE_MATRIX[2];
        float adaptedR = lastCone[0] * sourceX + lastCone[1] * sourceY + lastCone[2] * sourceZ;

        // A surround of 0 gives 0.8, 1 gives 0.9 and 2 gives 1.0; the result is also stored as nc.
        float c = (surround / 10f) + 0.8f;

        // At or above 0.9 the upper range is used: DEFAULT's c of 1.0 passes a fraction of (1.0 -
        // 0.9) * 10 = 1.0 to lerp.
        float impact = c >= 0.9
                ? ColorMath.lerp(0.59f, 0.69f, (c - 0.9f) * 10f)
                : ColorMath.lerp(0.525f, 0.59f, (c - 0.8f) * 10f);

        float lp;
        if (discounting) {
            lp = 1.0f;
        } else {
            lp = c * (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f));
        }

        // Clamping to 0..1 keeps each factor below between 1 (lp 0) and 100 divided by its cone
        // response (lp 1).
        if (lp > 1.0f) {
            lp = 1.0f;
        } else if (lp < 0.0f) {
            lp = 0.0f;
        }

        // A cone response of zero makes its factor infinite.
        float[] memo = new float[] {
            ((100.0f / incomingL) * lp) + 1.0f - lp,
            ((100.0f / adaptedL) * lp) + 1.0f - lp,
            ((100.0f / adaptedR) * lp) + 1.0f - lp
        };

        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);

        // With adaptingLuminance 0, k is 1 and both terms vanish, so fl, fourthRootFl and aw all
        // come out 0.
        float fl = (k * k * k * k * adaptingLuminance) + (0.1f * (1.0f - (k * k * k * k)) * (1.0f - (k * k * k * k)) * (float) Math.cbrt(adaptingLuminance * 5.0));

        // xyz[1] must be non-zero, or n turns infinite or NaN and spreads to z and nbb.
        float n = ColorMath.yFromLstar(backgroundLuminance) / xyz[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);

        // A negative base gives NaN from Math.pow with this fractional exponent.
        float[] adaptedLight = {
            (float) Math.pow((fl * memo[0] * incomingL) / 100.0, 0.42),
            (float) Math.pow((fl * memo[1] * adaptedL) / 100.0, 0.42),
            (float) Math.pow((fl * memo[2] * adaptedR) / 100.0, 0.42)
        };

        float aw = nbb * (2.0f * (400.0f * adaptedLight[0] / (27.13f + adaptedLight[0]))
            + (400.0f * adaptedLight[1] / (27.13f + adaptedLight[1]))
            + (0.05f * (400.0f * adaptedLight[2] / (27.13f + adaptedLight[2]))));

        float fourthRootFl = (float) Math.pow(fl, 0.25);

        return new ColorAppearanceModel(
                n,
                aw,
                nbb,
                nbb,
                impact,
                c,
                memo,
                fl,
                fourthRootFl,
                z);
    }

    public float getAw() {
        return this.aw;
    }

    public float getImpact() {
        return this.impact;
    }

    public float getFl() {
        return this.fl;
    }

    public float getFourthRootFl() {
        return this.fourthRootFl;
    }

    public float getN() {
        return this.n;
    }

    public float getNbb() {
        return this.nbb;
    }

    public float getNc() {
        return this.nc;
    }

    public float getNcb() {
        return this.ncb;
    }

    public float[] getRgbD() {
        return this.rgbD;
    }

    public float getZ() {
        return this.z;
    }
}

/*
 * Compares two floats by absolute value and returns true only when a's magnitude is strictly
 * larger. A NaN on either side gives false.
 */
package unnamed;

public final class FloatMagnitude {

    public static boolean isAbsGreater(float a, float b) {
        return Math.abs(a) > Math.abs(b);

    }

}

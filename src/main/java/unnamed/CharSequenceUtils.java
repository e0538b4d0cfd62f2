/*
 * Reports true for a null or zero-length char sequence, testing null first so length() is never
 * called on it.
 */
package unnamed;

public final class CharSequenceUtils {

    public static boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

}

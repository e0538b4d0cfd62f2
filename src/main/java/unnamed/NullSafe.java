/*
 * Equality that accepts nulls: identical references, including two nulls, are equal, a null
 * against a non-null is unequal, and otherwise first.equals(second) decides.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class NullSafe {
    public static boolean nullSafeEquals(@CheckForNull Object first, @CheckForNull Object second) {
        if (first == second) {
            return true;
        }
        if (first != null) {
            if (!first.equals(second)) {
                return false;
            }
            return true;
        }
        return false;
    }
}

/*
 * Sums element hash codes with wrapping int addition, counting null as 0, as Set.hashCode defines.
 */
package unnamed;

import java.util.Set;

public final class SetHashUtil {
    public static int sumHashCodes(Set<?> items) {
        int result = 0;

        for (Object item : items) {
            result += (item != null) ? item.hashCode() : 0;
        }

        return result;
    }
}

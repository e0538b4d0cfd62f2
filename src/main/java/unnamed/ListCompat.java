/*
 * Returns read-only lists sized to the arguments: no arguments give the shared empty list, one
 * gives a singleton, and more give an unmodifiable view over the argument array, so later writes
 * to that array show through the list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListCompat {
    @Deprecated
    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }

    @Deprecated
    public static <T> List<T> listOf(T... args) {
        // A null array argument fails here with a NullPointerException.
        int length = args.length;
        if (length != 0) {
            if (length != 1) {
                return Collections.unmodifiableList(Arrays.asList(args));
            }
            return Collections.singletonList(args[0]);
        }
        return Collections.emptyList();
    }
}

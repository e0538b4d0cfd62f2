package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    /**
     * Returns a fixed-size list backed by the array: writes reach the array, while add and remove
     * throw UnsupportedOperationException.
     */
    public static <T> List<T> asList(T[] objects) {
        return Arrays.asList(objects);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListUtils {
    /**
     * Returns a fixed-size list backed by the array: writes reach the array, while add and remove
     * throw UnsupportedOperationException.
     */
    public static <T> List<T> asList(T[] objects) {
        return Arrays.asList(objects);
    }

    /**
     * A new list of the items (none when items is null), padded with placeholders from the factory
     * until it holds size items. A list already that long is copied whole.
     */
    public static <T> List<T> fillToSize(List<? extends T> items, int size, Function0<? extends T> placeholder) {
        List<T> filled = items == null ? new ArrayList<>() : new ArrayList<>(items);
        while (filled.size() < size) {
            filled.add(placeholder.invoke());
        }
        return filled;
    }
}

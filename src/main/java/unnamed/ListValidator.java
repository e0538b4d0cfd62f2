package unnamed;

import java.util.List;

/** Checks an index against a list before the list is read. */
public final class ListValidator {
    private ListValidator() {
    }

    /** Throws IndexOutOfBoundsException, naming the entry kind, when index is outside the list. */
    public static void check(String name, int index, List list) {
        if (list == null || index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + ": " + index);
        }
    }
}

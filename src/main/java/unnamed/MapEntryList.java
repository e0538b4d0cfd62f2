/*
 * A read-only list view over an ArrayImmutableMap whose keys and values sit interleaved in one
 * flat array, so entry i is built from slots 2i and 2i+1.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapEntryList extends ImmutableList2 {
    public final ArrayImmutableMap map;

    public MapEntryList(ArrayImmutableMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the map's entry count, not against the array length.
        Preconditions2.checkElementIndex(i, ArrayImmutableMap.getSize(map), "index");
        // E.g. index 2 reads its key from slot 4 and its value from slot 5; the getClass calls
        // throw NullPointerException on a null slot.
        Object entry = ArrayImmutableMap.getKeysAndValues(map)[i + i];
        entry.getClass();
        Object entry2 = ArrayImmutableMap.getKeysAndValues(map)[(i + i) + 1];
        entry2.getClass();
        return new AbstractMap.SimpleImmutableEntry(entry, entry2);
    }

    @Override
    public final int size() {
        return ArrayImmutableMap.getSize(map);
    }
}

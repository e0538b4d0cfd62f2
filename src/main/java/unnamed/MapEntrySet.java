/*
 * Presents a LazyFieldMap as a Set of Map.Entry objects. size, clear and iteration go straight to
 * the map. add, contains and remove compare an entry's value with the map's value for the same
 * key. Changes made through the set change the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
    public final LazyFieldMap map;

    public MapEntrySet(LazyFieldMap lazyFieldMap, AccessMarker marker) {
        this.map = lazyFieldMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean add(Object obj) {
        // The argument is cast without a check, so anything that is not an entry throws
        // ClassCastException here; contains and remove do the same.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        // A key that is not Comparable throws ClassCastException before the map changes.
        Comparable comparable = (Comparable) entry.getKey();
        Object value = entry.getValue();
        this.map.putEntry(comparable, value);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object current = this.map.get(key);
        Object value = entry.getValue();
        // Checks identity first, then equals. When map.get returns null and the entry's value is
        // null, the entry counts as present.
        if (current == value) {
            return true;
        }
        return current != null && current.equals(value);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public Iterator iterator() {
        return new MapEntryIterator(this.map, null);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // The key is removed only when the map holds an equal value for it; a matching key with a
        // different value is left alone.
        if (contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public int size() {
        return this.map.size();
    }
}

/*
 * Walks a SortedArrayMap's array entries by index and then the entries of its overflow map, and
 * supports removing from either part.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public int position;
    public boolean canRemove;
    public Iterator overflowIterator;
    public final SortedArrayMap owner;

    public MapEntryIterator(SortedArrayMap sortedArrayMap, EntryIteratorMarker entryIteratorMarker) {
        this.owner = sortedArrayMap;
        // Starts before the first entry because next() increments before reading.
        this.position = -1;
    }

    private final Iterator getOverflowIterator() {
        if (overflowIterator == null) {
            overflowIterator = SortedArrayMap.getOverflowMap(owner).entrySet().iterator();
        }
        return overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        boolean hasNext = true;
        // Once past the array entries, the answer comes from the overflow iterator, which is
        // created lazily; an empty overflow map ends iteration.
        if (position + 1 >= SortedArrayMap.getArrayEntries(owner).size()) {
            if (!SortedArrayMap.getOverflowMap(owner).isEmpty()) {
                if (!getOverflowIterator().hasNext()) {
                    return false;
                }
            } else {
                hasNext = false;
            }
        }
        return hasNext;
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        // position keeps growing during the overflow phase, so it stays at or past the array size
        // and later calls keep reading from the overflow iterator.
        position++;
        return position < SortedArrayMap.getArrayEntries(owner).size() ? (Map.Entry) SortedArrayMap.getArrayEntries(owner).get(position) : (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        // Only one remove is allowed per call to next().
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        SortedArrayMap.ensureMutable(owner);
        // Removing array entry i shifts later entries down, so position steps back to i - 1. For
        // example, with two array entries, removing at position 1 leaves position at 0, and next()
        // then moves to 1, which is now past the array, into the overflow entries.
        if (position < SortedArrayMap.getArrayEntries(owner).size()) {
            SortedArrayMap sortedArrayMap = owner;
            int size = position;
            position = size - 1;
            SortedArrayMap.removeIndex(sortedArrayMap, size);
            return;
        }
        getOverflowIterator().remove();
    }
}

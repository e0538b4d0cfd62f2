/*
 * Walks a LazyFieldMap's entries in two stages: the entry list by index, then the overflow map
 * through an entry iterator made on first need; remove deletes at index or delegates to that
 * iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldIterator implements Iterator {
    public Iterator entryIterator;
    public boolean canRemove;
    public final LazyFieldMap owner;
    public int index;

    public LazyFieldIterator(LazyFieldMap map, MapEntryFactory mapEntryFactory) {
        this.owner = map;
        // Starts at -1 so the first next returns list entry 0.
        index = -1;
    }

    private final Iterator getEntryIterator() {
        if (entryIterator == null) {
            entryIterator = LazyFieldMap.getOverflowEntries(owner).entrySet().iterator();
        }

        return entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // Checks isEmpty first so an empty overflow map never gets an iterator created.
        if (index + 1 >= LazyFieldMap.getEntryList(owner).size() && (LazyFieldMap.getOverflowEntries(owner).isEmpty() || !getEntryIterator().hasNext())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final Object next() {
        canRemove = true;
        ++index;
        if (index < LazyFieldMap.getEntryList(owner).size()) {
            return (Map.Entry) LazyFieldMap.getEntryList(owner).get(index);
        } else {
            return (Map.Entry) getEntryIterator().next();
        }
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        } else {
            canRemove = false;
            LazyFieldMap.checkMutable(owner);
            if (index < LazyFieldMap.getEntryList(owner).size()) {
                LazyFieldMap owner = this.owner;
                int index = this.index;
                // Steps back so the entry shifting into the freed slot comes next: removing at 2
                // sets index 1, and next returns the old entry 3.
                this.index = index - 1;
                LazyFieldMap.removeEntryAt(owner, index);
            } else {
                getEntryIterator().remove();
            }

        }
    }
}

/*
 * Iterates over the keys of the map returned by ItemInfo.getValues, casting each to String;
 * removal through the iterator is refused.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeyIterator implements Iterator {
    public final Iterator keyIterator;

    public MapKeyIterator(ItemInfo itemInfo) {
        // The key iterator is created once, here, from the map's keySet.
        this.keyIterator = ItemInfo.getValues(itemInfo).keySet().iterator();
    }

    @Override
    public final String next() {
        // A key that is not a String throws ClassCastException.
        return (String) this.keyIterator.next();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final void remove() {
        // Always throws, so keys cannot be removed through this iterator.
        throw new UnsupportedOperationException("Remove not supported");
    }
}

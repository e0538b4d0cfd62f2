/*
 * Iterates over a ReadOnlyList's delegate, casting each element to String and rejecting remove, so
 * the list cannot be changed through it.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;

    public StringIterator(ReadOnlyList readOnlyList) {
        this.iterator = readOnlyList.delegate.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a String makes next throw ClassCastException.
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

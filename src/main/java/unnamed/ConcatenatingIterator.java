/*
 * Chains two iterators: each Integer from the first comes back as its decimal text, then each
 * String from the second follows, every one wrapped in a TextValue. Once both are spent, next
 * throws NoSuchElementException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatenatingIterator implements Iterator {
    public final Iterator firstIterator;
    public final Iterator secondIterator;

    public ConcatenatingIterator(IteratorHolder n, Iterator firstIterator, Iterator secondIterator) {
        this.firstIterator = firstIterator;
        this.secondIterator = secondIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.firstIterator.hasNext() || this.secondIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.firstIterator.hasNext()) {
            return new TextValue(((Integer) this.firstIterator.next()).toString());
        }
        if (this.secondIterator.hasNext()) {
            return new TextValue((String) this.secondIterator.next());
        }
        throw new NoSuchElementException();
    }
}

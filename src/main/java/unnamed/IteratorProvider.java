/*
 * An Iterable that returns SmallSortedMap2.EmptyIterables.getEmptyIterator() from every iterator
 * call, so for-each loops can run over it.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorProvider implements Iterable {
    @Override
    public final Iterator iterator() {
        return SmallSortedMap2.EmptyIterables.getEmptyIterator();
    }
}

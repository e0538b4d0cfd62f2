/*
 * Iterator base whose next casts this to ByteIterator and returns computeNext, so every subclass
 * must also be a ByteIterator; remove always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class FixedIterator implements ElementIterator {
    @Override
    public final Object next() {
        return ((ByteIterator) this).computeNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

/*
 * next forwards to the subclass's TypedIterator.nextElement, so subclasses must implement
 * TypedIterator; remove always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class BaseIterator implements ElementIterator {
    @Override
    public final Object next() {
        return ((TypedIterator) this).nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

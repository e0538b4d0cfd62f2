package unnamed;

import java.util.NoSuchElementException;

/**
 * A read-only list iterator over positions 0..size-1 that fetches each element by its index.
 */
public abstract class AbstractIndexedList<E> extends ReadOnlyListIterator<E> {
    public final int size;
    public int position;

    public AbstractIndexedList(int size, int position) {
        Preconditions2.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    public abstract E elementAt(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}

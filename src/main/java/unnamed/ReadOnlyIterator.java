package unnamed;

import java.util.Iterator;

/**
 * Base class for iterators that do not support removal.
 * <p>
 * {@link #remove()} is final and always throws {@link UnsupportedOperationException}.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {

    /**
     * {@inheritDoc}
     *
     * <p>This operation is unsupported by {@code ReadOnlyIterator}.
     * Any attempt to call {@code remove()} always results in an
     * {@link UnsupportedOperationException}, regardless of the state of the iterator.
     */
    @Override
    @Deprecated
    public final void remove() {
        // Being final, no subclass can turn removal back on.
        throw new UnsupportedOperationException();
    }


}

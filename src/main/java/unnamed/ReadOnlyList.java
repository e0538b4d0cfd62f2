/*
 * Wraps a StringList as a java.util.List. size, get, getRaw and getList read through to the
 * delegate, so later changes to the delegate show through. asList returns this wrapper itself,
 * iteration uses a StringIterator over it, and add of a g26 throws UnsupportedOperationException.
 * AbstractList's own set and add also throw by default.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class ReadOnlyList extends AbstractList implements RandomAccess, StringList {
    public final StringList delegate;

    public ReadOnlyList(StringList delegate) {
        this.delegate = delegate;
    }

    public static StringList delegateOf(ReadOnlyList list) {
        return list.delegate;
    }

    @Override
    public final StringList asList() {
        return this;
    }

    @Override
    public final List getList() {
        return delegate.getList();
    }

    @Override
    public final Object get(int position) {
        // get requires the delegate to be an m56, and any other StringList throws
        // ClassCastException here.
        return ((m56) delegate).get(position);
    }

    @Override
    public final Iterator iterator() {
        return new StringIterator(this);
    }

    @Override
    public final Object getRaw(int position) {
        return delegate.getRaw(position);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // This is AbstractList's iterator, built on get and size, so its set and add also throw
        // UnsupportedOperationException.
        return super.listIterator(index);
    }

    @Override
    public final void add(g26 element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return delegate.size();
    }
}

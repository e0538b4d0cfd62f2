/*
 * A List that exposes another list read-only. Every call forwards to an unmodifiable view of the
 * list it was given, so reads reflect later changes to the backing list, while mutating calls
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list view; mutating calls throw UnsupportedOperationException.
 */
public final class ReadOnlyList2<E> implements List<E>, RandomAccess {
    /**
     * An unmodifiable view of the list passed in, not a copy; changes made through the original
     * reference still show here.
     */
    public final List<E> delegate;

    public static <E> ReadOnlyList2<E> wrap(List<E> list) {
        return new ReadOnlyList2<>(list);
    }

    private ReadOnlyList2(List<E> delegate) {
        this.delegate = Collections.unmodifiableList(delegate);
    }

    /**
     * Arrays.asList is backed by the varargs array, so a caller who passes an existing array and
     * later edits it changes this list.
     */
    public static <E> ReadOnlyList2<E> ofElements(E... elements) {
        return new ReadOnlyList2<>(Arrays.asList(elements));
    }

    /**
     * Every mutator, including add, set, remove, clear and the bulk versions, throws
     * UnsupportedOperationException through the unmodifiable delegate.
     */
    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return delegate.addAll(c);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return delegate.containsAll(c);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing follow the List contract of the delegate, so this is equal to any
        // List with the same elements in the same order.
        return delegate.equals(obj);
    }

    @Override
    public E get(int i) {
        return delegate.get(i);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public E set(int i, E e) {
        return delegate.set(i, e);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // Sublists, iterators and list iterators also come from the unmodifiable view, so they
        // cannot change the data either.
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public void add(int i, E e) {
        delegate.add(i, e);
    }

    @Override
    public boolean addAll(int i, Collection<? extends E> c) {
        return delegate.addAll(i, c);
    }

    @Override
    public ListIterator<E> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    public E remove(int i) {
        return delegate.remove(i);
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return delegate.toArray(ts);
    }
}

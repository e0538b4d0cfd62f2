package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList2 extends ImmutableCollection2 implements List, RandomAccess {
    /**
     * A size of 0 returns the shared EMPTY list and ignores contents.
     */
    public static ImmutableList2 construct(Object[] contents, int size) {
        if (size == 0) {
            return ImmutableArrayList.EMPTY;
        }

        return new ImmutableArrayList(contents, size);
    }

    public static ImmutableList2 emptyList() {
        return ImmutableArrayList.EMPTY;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator listIterator(int index) {
        // index may equal size(). Every empty list returns the shared emptyIterator.
        Preconditions2.checkPositionIndex(index, size(), "index");
        if (isEmpty()) {
            return emptyIterator;
        }

        return new ListIndexAdapter(this, index);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int indexOf(@CheckForNull Object object) {
        // A null argument always gives -1, so contains(null) is always false.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) object;
        int size = size();
        if (size != that.size()) {
            return false;
        }
        // Sizes are compared first. RandomAccess lists are compared by index; others are walked
        // with iterators so each element is visited once.
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!NullSafe.nullSafeEquals(get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            Iterator<?> thisIterator = iterator();
            Iterator<?> thatIterator = that.iterator();
            while (thisIterator.hasNext()) {
                if (!thatIterator.hasNext()) {
                    return false;
                }
                if (!NullSafe.nullSafeEquals(thisIterator.next(), thatIterator.next())) {
                    return false;
                }
            }
            return !thatIterator.hasNext();
        }
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Deprecated
    @Override
    public final void add(int index, Object element) {
        // Every index-based mutator throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this list and an empty range returns EMPTY. Any other range
        // returns an ImmutableSubList2 over this list.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ImmutableArrayList.EMPTY;
        }
        return new ImmutableSubList2(this, fromIndex, length);
    }

    @Override
    public final int hashCode() {
        // Follows the List hashCode formula, e.g. a one-element list gives 31 +
        // element.hashCode(). A null element would throw here.
        int hashCode = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }

    public static final ListIndexAdapter emptyIterator =
            new ListIndexAdapter(ImmutableArrayList.EMPTY, 0);

    @Override
    public int copyIntoArray(Object[] contents, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            contents[offset + i] = get(i);
        }
        return offset + size;
    }
}

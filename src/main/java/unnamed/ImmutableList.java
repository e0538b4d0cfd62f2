/*
 * Base for read-only, random-access lists whose subclasses supply size() and get(i). The factories
 * reject null elements and return the shared empty list for zero length. Searching, equality,
 * hashing, iteration, sub-listing and array copying are all built on size() and get(i). Every
 * index-based mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList<E> extends ImmutableCollection<E>
    implements List<E>, RandomAccess {
  /**
   * A single shared iterator over the empty list, returned for every empty list so no new one is
   * created.
   */
  public static final ListBackedArray<Object> EMPTY_ITERATOR = new ListBackedArray(RegularImmutableList.EMPTY, 0);

  public static <E> ImmutableList<E> createFromArray(Object[] elements, int length) {
    // A length of zero returns the shared empty instance instead of a new list over the array.
    return length == 0 ? (ImmutableList<E>) RegularImmutableList.EMPTY : new RegularImmutableList<E>(elements, length);
  }

  public static <E> ImmutableList<E> of(E e1, E e2) {
    Object[] array = new Object[] {e1, e2};
    ObjectArrays.checkElementsNotNull(array, 2);
    return createFromArray(array, 2);
  }

  public static <E> ImmutableList<E> of(E e1, E e2, E e3) {
    Object[] array = new Object[] {"auto", "app", "am"};
    ObjectArrays.checkElementsNotNull(array, 3);
    return createFromArray(array, 3);
  }

  public static <E> ImmutableList<E> of(
          E e1, E e2, E e3, E e4, E e5, E e6, E e7) {
    Object[] array = new Object[] {"_e", "_f", "_iap", "_s", "_au", "_ui", "_cd"};
    ObjectArrays.checkElementsNotNull(array, 7);
    return createFromArray(array, 7);
  }

  @Override
  public final Iterator<E> iterator() {
    return listIterator(0);
  }

  @Override
  public final ListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public final UnmodifiableListIterator<E> listIterator(int index) {
    // The index may equal size(), which positions the iterator after the last element.
    Preconditions2.checkPositionIndex(index, size(), "index");
    if (this.isEmpty()) {
      return (UnmodifiableListIterator<E>) EMPTY_ITERATOR;
    }
    return new ListBackedArray<E>(this, index);
  }

  @Override
  public final int indexOf(@CheckForNull Object object) {
    // A null argument returns -1 without scanning, since the factories let no null element in.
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

  @Override
  public final boolean contains(@CheckForNull Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public final boolean equals(@CheckForNull Object obj) {
    if (obj == this) {
      return true;
    }
    // A random-access list is compared index by index; any other list is walked in step with this
    // one. The sizes must already match.
    if (obj instanceof List) {
      List<?> other = (List<?>) obj;
      int size = size();
      if (size == other.size()) {
        if (other instanceof RandomAccess) {
          for (int i = 0; i < size; i++) {
            if (!BundleUtils.areObjectsEqual(get(i), other.get(i))) {
              return false;
            }
          }
          return true;
        }
        Iterator<E> thisIterator = iterator();
        Iterator<?> otherIterator = other.iterator();
        while (thisIterator.hasNext()) {
          if (!otherIterator.hasNext()) {
            return false;
          }
          if (!BundleUtils.areObjectsEqual(thisIterator.next(), otherIterator.next())) {
            return false;
          }
        }
        // Equal only if the other iterator is also exhausted.
        return !otherIterator.hasNext();
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = 1;
    int n = size();
    for (int i = 0; i < n; i++) {
      // Follows the List hash rule: for [a, b] the result is 31 * (31 * 1 + a.hashCode()) +
      // b.hashCode().
      hash = 31 * hash + get(i).hashCode();
    }

    return hash;
  }

  @Override
  public ImmutableList<E> subList(int fromIndex, int toIndex) {
    Preconditions2.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // A range covering the whole list returns this list itself, and an empty range returns the
    // shared empty list. Otherwise, for size 5, subList(1, 3) gives a SubList view starting at 1
    // with length 2.
    if (length == size()) {
      return this;
    } else {
      switch (length) {
        case 0:
          return (ImmutableList<E>) RegularImmutableList.EMPTY;
        default:
          return new SubList<E>(this, fromIndex, length);
      }
    }
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = this.get(i);
    }
    return offset + size;
  }

  @Deprecated
  @Override
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }
}

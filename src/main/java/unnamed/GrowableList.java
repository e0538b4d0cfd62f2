/*
 * Array-backed random-access list: elements live in items[0, size), each mutator calls
 * ensureMutable first and then bumps modCount, and a full array is replaced by a longer copy. A
 * single shared empty instance is frozen at class load and handed out by empty().
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableList<E> extends BaseList<E> implements RandomAccess {

  public int size;

  public E[] items;

  public static final GrowableList<Object> EMPTY = new GrowableList<>(new Object[0], 0);

  private static <E> E[] newArray(int size) {
    return (E[]) (new Object[size]);
  }

  static {
    // Freezing EMPTY keeps the one shared instance from being changed by any caller of empty().
    EMPTY.makeImmutable();
  }

  public static <E> GrowableList<E> empty() {
    return (GrowableList<E>) EMPTY;
  }

  private GrowableList(E[] items, int size) {
    this.items = items;
    this.size = size;
  }

  private void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  private String outOfBoundsMessage(int index) {
    return StringUtils.buildStringBuilder("Index:", index, ", Size:")
        .append(size)
        .toString();
  }

  @Override
  public boolean add(E e) {
    ensureMutable();
    if (size == items.length) {
      int size = this.size;
      int numerator = 3;
      int denominator = 2;
      int constant = 1;
      // The new length is size*3/2+1; the +1 lets a zero-length array grow. Example: size 0 gives
      // 1, size 4 gives 7, size 10 gives 16.
      int growth = (size * numerator) / denominator + constant;
      items = Arrays.copyOf(items, growth);
    }
    items[size++] = e;
    modCount++;
    return true;
  }

  @Override
  public E get(int index) {
    checkIndex(index);
    return items[index];
  }

  @Override
  public E remove(int index) {
    ensureMutable();
    checkIndex(index);
    E value = items[index];

    // This is the count of elements after index that slide left one slot: with size 5 and index 1
    // it is 3, and removing the last element moves none.
    int numMoved = size - index - 1;
    if (numMoved > 0) {
      System.arraycopy(items, index + 1, items, index, numMoved);
    }
    --size;
    modCount++;
    return value;
  }

  @Override
  public E set(int index, E element) {
    ensureMutable();
    checkIndex(index);
    E hint = items[index];
    items[index] = element;
    modCount++;
    return hint;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public GrowableList<E> withCapacity(int capacity) {
    // A capacity below size would cut off live elements; the copy keeps the same size and pads the
    // extra slots with nulls.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new GrowableList<E>(Arrays.copyOf(items, capacity), size);
  }

  @Override
  public void add(int index, E value) {
    ensureMutable();
    // An index equal to size is allowed and appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
    if (size < items.length) {
      // Shift everything over to make room
      System.arraycopy(items, index, items, index + 1, size - index);
    } else {
      int newSize = Logger3.mulDivAdd(size, 3, 2, 1);
      E[] newArray = newArray(newSize);

      // Copy indexes [0, index)
      System.arraycopy(items, 0, newArray, 0, index);

      // Copy indexes [index, size)
      System.arraycopy(items, index, newArray, index + 1, size - index);

      items = newArray;
    }
    items[index] = value;
    ++size;
    ++modCount;
  }
}

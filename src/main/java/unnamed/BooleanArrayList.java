/*
 * A growable list of primitive booleans, backed by an array plus a logical size, whose boxed List
 * methods delegate to primitive ones such as getBoolean, swapElement, insert and appendBoolean.
 * Each mutator calls ensureIsMutable first, and most structural changes bump the inherited
 * modCount. Slots at or beyond size are spare capacity. Single-element growth uses a length
 * computed by InlineOps.mulDivAdd from the current size, while addAll grows to exactly the
 * combined size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class BooleanArrayList extends BaseList<Boolean> implements ProtoInternal.ResizableList, RandomAccess, PrimitiveCollection {

    static {
        new BooleanArrayList(new boolean[0], 0).makeImmutable();
    }

    /**
     * Backing storage; only indices below size hold elements, and its length is the current
     * capacity.
     */
    public boolean[] array;

    /**
     * Number of live elements, kept no larger than array.length.
     */
    public int size;

    /**
     * Starts with room for 10 elements and none stored.
     */
    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    /**
     * Takes the given array as is, without copying, so the list owns it from here on;
     * mutableCopyWithCapacity passes in a fresh copy.
     */
    private BooleanArrayList(boolean[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // The tail from toIndex slides down to fromIndex. For example, size 5 with range [1,3)
        // copies indices 3..4 to 1..2 and leaves size 3. Only toIndex < fromIndex is checked here;
        // other out-of-range indices fail inside System.arraycopy.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Lists of any other type fall back to the base class's element-by-element comparison.
        if (!(o instanceof BooleanArrayList)) {
            return super.equals(o);
        }
        BooleanArrayList other = (BooleanArrayList) o;
        if (size != other.size) {
            return false;
        }

        // Only the first size slots are compared, so spare capacity never affects equality.
        final boolean[] arr = other.array;
        for (int i = 0; i < size; i++) {
            if (array[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based List hash fold, with ProtoInternal.hashBoolean giving each
        // element's contribution.
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = (31 * result) + ProtoInternal.hashBoolean(array[i]);
        }
        return result;
    }

    @Override
    public ProtoInternal.ResizableList mutableCopyWithCapacity(int capacity) {
        // The new capacity must hold every current element. Arrays.copyOf pads the extra slots
        // with false, and the copy keeps the same size.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new BooleanArrayList(Arrays.copyOf(array, capacity), size);
    }

    @Override
    public Boolean get(int index) {
        return getBoolean(index);
    }

    public boolean getBoolean(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Boolean set(int index, Boolean element) {
        return swapElement(index, element);
    }

    /**
     * Primitive form of set, which returns the value it replaced.
     */
    public boolean swapElement(int index, boolean element) {
        ensureIsMutable();
        checkIndex(index);
        boolean previousValue = array[index];
        array[index] = element;
        return previousValue;
    }

    @Override
    public void add(int index, Boolean element) {
        insert(index, element);
    }

    private void insert(int index, boolean element) {
        ensureIsMutable();
        // index == size is allowed and behaves as an append.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // When there is spare room, the tail shifts right by one in place.
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Grow the backing array
            int length = InlineOps.mulDivAdd(size, 3, 2, 1);
            // The old array is read only once: two copies fill the new array and leave a gap at
            // index for the new element.
            boolean[] newArray = new boolean[length];

            // Copy the first part directly
            System.arraycopy(array, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public boolean add(Boolean element) {
        appendBoolean(element);
        return true;
    }

    public void appendBoolean(boolean element) {
        ensureIsMutable();

        // The array is grown only when it is exactly full, and then the element is written at the
        // old size.
        if (size == array.length) {
            // Grow the backing array
            int length = InlineOps.mulDivAdd(size, 3, 2, 1);
            boolean[] newArray = new boolean[length];
            System.arraycopy(array, 0, newArray, 0, size);
            array = newArray;
        }

        array[size++] = element;
    }

    @Override
    public Boolean remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        boolean value = array[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        for (int i = 0; i < size; i++) {
            // o is compared against each boxed element. A non-Boolean never matches, a null o
            // throws NullPointerException, and only the first match is removed.
            if (o.equals(array[i])) {
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends Boolean> collection) {
        ensureIsMutable();
        ProtoInternal.checkNotNull(collection);
        // Any collection that is not a BooleanArrayList goes through the base class's per-element
        // addAll.
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList list = (BooleanArrayList) collection;
        // An empty source returns false and leaves modCount unchanged.
        if (list.size == 0) {
            return false;
        }

        // This is the headroom before the int size overflows. A combined size above
        // Integer.MAX_VALUE is reported as OutOfMemoryError instead of wrapping to a negative
        // size.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > array.length) {
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    private void checkIndex(int index) {
        // The valid range is 0 to size-1; get, set and remove by index all rely on this check.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private String outOfBoundsMessage(int index) {
        // The message carries both the offending index and the current size.
        return CommonUtils.buildStringBuilder("Index:", index, ", Size:").append(size).toString();
    }
}

/*
 * A growable list over a public Object array and a public size count, where only the first size
 * slots hold elements. Reads go through checkIndex. All four mutators call ensureMutable from the
 * base class before touching anything, then shift elements with System.arraycopy. Each change
 * bumps modCount, set included. The shared EMPTY instance is built with the flag false, and
 * mutableCopyWithCapacity produces a separate copy built with the flag true.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList extends MutableListBase implements RandomAccess {
    /**
     * Shared by every caller of empty(); its false flag is handed to the base constructor, and its
     * zero-length array forces a grow on the first add.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    public static ArrayBackedList empty() {
        return EMPTY;
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    /**
     * Valid indexes run from 0 to size - 1; with size 3, index 3 throws with the message "Index:3,
     * Size:3".
     */
    private void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override
    public void add(int index, Object element) {
        int size;
        ensureMutable();
        // Unlike get, index may equal size here, which appends at the end.
        if (index >= 0 && index <= (size = this.size)) {
            Object[] current = this.array;
            // With spare room the tail shifts right by one in place: size 3 in an array of length
            // 5, inserting at 1 moves slots 1..2 to 2..3.
            if (size < current.length) {
                System.arraycopy(current, index, current, index + 1, size - index);
            } else {
                // A full array is copied into a larger one, with capacity from
                // Logger4.growCapacity, in two pieces that leave the gap at index.
                Object[] grown = new Object[Logger4.growCapacity(size, 3, 2, 1)];
                System.arraycopy(this.array, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                this.array = grown;
            }
            this.array[index] = element;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public CopyableList mutableCopyWithCapacity(int capacity) {
        // The copy is padded with nulls up to capacity: size 3 with capacity 10 gives a length-10
        // array holding the same 3 elements, marked mutable. A capacity below size would drop
        // elements, so it is rejected.
        if (capacity >= this.size) {
            return new ArrayBackedList(Arrays.copyOf(this.array, capacity), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] current = this.array;
        Object removed = current[index];
        int size = this.size;
        // Removing the last element needs no shift; only size drops.
        if (index < size - 1) {
            System.arraycopy(current, index + 1, current, index, (size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] current = this.array;
        Object previous = current[index];
        current[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        int size = this.size;
        Object[] current = this.array;
        // Growth goes to size * 3 / 2 + 1, so length 0 becomes 1, 4 becomes 7 and 10 becomes 16;
        // the +1 keeps a zero-length array from staying zero.
        if (size == current.length) {
            this.array = Arrays.copyOf(current, ((size * 3) / 2) + 1);
        }
        Object[] target = this.array;
        int i = this.size;
        this.size = i + 1;
        target[i] = element;
        this.modCount++;
        return true;
    }

    private ArrayBackedList(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }
}

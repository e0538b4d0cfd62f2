/*
 * Keeps primitive floats in a growable array, so values are boxed only at the List API boundary.
 * add, get, set and remove convert between Float and float, while appendFloat and the same-type
 * fast path of addAll work on the raw array. Only the first size slots are live, and data may be
 * longer. Every mutating method first calls ensureIsMutable from the base class; indexed add,
 * addAll, remove and removeRange also bump modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractFloatList implements RandomAccess, GrowableList {
    /**
     * Backing array; the slots from size up to data.length are spare capacity holding stale
     * values.
     */
    public float[] data;
    public int size;

    static {
        new FloatArrayList(new float[0], 0, false);
    }

    public FloatArrayList() {
        this(new float[10], 0, true);
    }

    private FloatArrayList(float[] data, int size, boolean isMutable) {
        super(isMutable);
        this.data = data;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        float floatValue = ((Float) element).floatValue();
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(indexMessage(index));
        }
        float[] data = this.data;
        int currentSize = this.size;
        if (currentSize < data.length) {
            // Example: data [a,b,c] with size 3 and index 1 shifts b and c one slot right, leaving
            // slot 1 free for the new value.
            System.arraycopy(data, index, data, index + 1, currentSize - index);
        } else {
            float[] newData = new float[Logger4.computeCapacity(currentSize, 3, 2, 1)];
            // When the array is full, the elements before index and those after it are copied into
            // a larger array with a one-slot gap at index, so no second shift is needed.
            System.arraycopy(data, 0, newData, 0, index);
            System.arraycopy(this.data, index, newData, index + 1, this.size - index);
            this.data = newData;
        }
        this.data[index] = floatValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object element) {
        appendFloat(((Float) element).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = ByteStringHelper.CHARSET;
        // getClass throws NullPointerException for a null collection before any work is done.
        collection.getClass();
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int otherSize = floatArrayList.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Written as a subtraction so that a sum past Integer.MAX_VALUE is caught instead of
        // wrapping to a negative size.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        float[] data = this.data;
        if (newSize > data.length) {
            // Grows to exactly the size needed here, not by the growth formula used for single
            // adds.
            this.data = Arrays.copyOf(data, newSize);
        }
        System.arraycopy(floatArrayList.data, 0, this.data, this.size, floatArrayList.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final void appendFloat(float f) {
        ensureIsMutable();
        int currentSize = this.size;
        float[] data = this.data;
        if (currentSize == data.length) {
            float[] newData = new float[Logger4.computeCapacity(currentSize, 3, 2, 1)];
            System.arraycopy(data, 0, newData, 0, currentSize);
            this.data = newData;
        }
        float[] target = this.data;
        int index = this.size;
        this.size = index + 1;
        target[index] = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] otherData = floatArrayList.data;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, the same rule
            // Float.equals uses.
            if (Float.floatToIntBits(this.data[i]) != Float.floatToIntBits(otherData[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.data[i]);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Same formula as List.hashCode with Float.hashCode for each element; for [1.0f] it
            // yields 31 + 1065353216 = 1065353247.
            result = (result * 31) + Float.floatToIntBits(this.data[i]);
        }
        return result;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            int currentSize = this.size;
            for (int i = 0; i < currentSize; i++) {
                // Uses == rather than bit patterns, so NaN is never found and 0.0f matches -0.0f.
                if (this.data[i] == floatValue) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        float[] data = this.data;
        float f = data[i];
        int currentSize = this.size;
        if (i < currentSize - 1) {
            // Example: removing index 1 from [a,b,c,d] copies c and d one slot left to give
            // [a,c,d]; removing the last element needs no copy.
            System.arraycopy(data, i + 1, data, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] data = this.data;
        // Example: with size 5, the range 1 to 3 moves elements 3 and 4 into slots 1 and 2 and
        // drops size to 3; toIndex is the exclusive end.
        System.arraycopy(data, toIndex, data, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        ensureIsMutable();
        checkIndex(i);
        float[] data = this.data;
        float f = data[i];
        data[i] = floatValue;
        return Float.valueOf(f);
    }

    private final String indexMessage(int index) {
        int i = this.size;
        StringBuilder sb = new StringBuilder("Index:");
        sb.append(index);
        sb.append(", Size:");
        sb.append(i);
        return sb.toString();
    }

    private final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(indexMessage(i));
        }
    }

    @Override
    public final FloatListView copyWithCapacity(int capacity) {
        int currentSize = this.size;
        // The copy keeps the same elements and is always mutable; a capacity below the current
        // size is rejected.
        if (capacity >= currentSize) {
            return new FloatArrayList(Arrays.copyOf(this.data, capacity), currentSize, true);
        }
        throw new IllegalArgumentException();
    }
}

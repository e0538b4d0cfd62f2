/*
 * A growable list of primitive floats, backed by an array whose first size slots hold the
 * elements. The boxed List methods delegate to float-typed ones such as getFloat, setFloat and
 * addFloat. Every mutator calls ensureIsMutable first, and indexes are checked against size, not
 * the array length. When the array is full, growth goes through MiscUtils.scaleCapacity(size, 3,
 * 2, 1). Equality and hashing compare Float.floatToIntBits values rather than using ==.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatList extends BaseList<Float> implements ListSupport.CopyableList, RandomAccess, PrimitiveCollection {

    static {
        // Builds an empty, zero-capacity list and makes it immutable when the class is loaded.
        new FloatList(new float[0], 0).makeImmutable();
    }

    /**
     * The backing store for this list.
     */
    public float[] elements;

    /**
     * The size of the list distinct from the length of the {@code elements}
     * array.
     */
    public int size;

    /**
     * Starts with room for 10 floats and a size of 0.
     */
    public FloatList() {
        this(new float[10], 0);
    }

    /**
     * Constructs an {@link FloatList} backed by the specified {@code elements}
     * array and logical {@code size}.
     *
     * <p>Calling this constructor relinquishes ownership of the {@code elements}
     * array to the {@code FloatList}. It should not be directly referenced
     * elsewhere.
     *
     * @param elements the array to back the list
     * @param size     the current size of the list within the array
     */
    private FloatList(float[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public ListSupport.CopyableList mutableCopyWithCapacity(int capacity) {
        // The capacity must be at least size so that no element is lost. Extra slots are
        // zero-filled by Arrays.copyOf, and the copy gets its own array.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new FloatList(Arrays.copyOf(elements, capacity), size);
    }

    @Override
    public Float get(int index) {
        return getFloat(index);
    }

    public float getFloat(int index) {
        // Slots between size and elements.length hold stale or zero data, which this check keeps
        // unreachable.
        checkIndex(index);
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Float set(int index, Float element) {
        return setFloat(index, element);
    }

    /**
     * Returns the replaced value. modCount is left alone because the list's structure does not
     * change.
     */
    public float setFloat(int index, float element) {
        ensureIsMutable();
        checkIndex(index);
        float previousValue = elements[index];
        elements[index] = element;
        return previousValue;
    }

    @Override
    public boolean add(Float element) {
        addFloat(element);
        return true;
    }

    public void addFloat(float element) {
        ensureIsMutable();
        // A full array is replaced by a larger one, and only the first size elements are copied.
        if (size == elements.length) {
            float[] newElements = new float[MiscUtils.scaleCapacity(size, 3, 2, 1)];
            System.arraycopy(elements, 0, newElements, 0, size);
            elements = newElements;
        }

        // The post-increment writes at the old size, then counts the new element.
        elements[size++] = element;
    }

    @Override
    public void add(int index, Float element) {
        insertAt(index, element);
    }

    private void insertAt(int index, float element) {
        ensureIsMutable();
        // index == size is allowed and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        // When there is room, the tail [index, size) shifts right by one. For example, with size 3
        // and index 1, the elements at 1 and 2 move to 2 and 3.
        if (size < elements.length) {
            // Shift everything over to make room
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // When full, the head and the tail are copied into the new array on either side of the
            // gap, so no second shift is needed.
            float[] newElements = new float[MiscUtils.scaleCapacity(size, 3, 2, 1)];

            // Copy the elements over until the insertion point.
            System.arraycopy(elements, 0, newElements, 0, index);

            // Copy the elements over after the insertion point.
            System.arraycopy(elements, index, newElements, index + 1, size - index);

            elements = newElements;
        }

        elements[index] = element;
        size++;
        modCount++;
    }


    @Override
    public Float remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        float toRemove = elements[index];
        // Removing the last element needs no shift. Otherwise the tail moves left by one, and the
        // old last slot keeps a stale value beyond size.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }

        size--;
        modCount++;
        return toRemove;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        // Only the order of the two indexes is checked here. A negative fromIndex, or a toIndex
        // past size, makes System.arraycopy throw IndexOutOfBoundsException. For example, with
        // size 5, removeRange(1, 3) moves elements 3 and 4 down to 1 and 2 and leaves size 3.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(elements, toIndex, elements, fromIndex,
                size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public boolean addAll(Collection<? extends Float> collection) {
        ensureIsMutable();
        ListSupport.checkNotNull(collection);

        // Other collections take the generic element-by-element path of the superclass.
        if (!(collection instanceof FloatList)) {
            return super.addAll(collection);
        }

        FloatList list = (FloatList) collection;
        // An empty FloatList changes nothing and reports false, without touching modCount.
        if (list.size == 0) {
            return false;
        }

        // Written as a subtraction so that size + list.size cannot overflow before the comparison.
        if (Integer.MAX_VALUE - size < list.size) {
            // We can't hold more than Integer.MAX_VALUE elements.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        // Grows to exactly newSize, with no spare capacity.
        if (newSize > elements.length) {
            elements = Arrays.copyOf(elements, newSize);
        }

        System.arraycopy(list.elements, 0, elements, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        for (int i = 0; i < size; i++) {
            // o is boxed-compared, so a null o throws NullPointerException. Float.equals matches
            // NaN to NaN and tells 0.0f from -0.0f. Only the first match is removed.
            if (o.equals(elements[i])) {
                System.arraycopy(elements, i + 1, elements, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatList)) {
            return super.equals(o);
        }
        FloatList list = (FloatList) o;
        if (size != list.size) {
            return false;
        }

        float[] elementData = list.elements;
        for (int i = 0; i < size; i++) {
            // Bit comparison makes NaN equal NaN and 0.0f differ from -0.0f, which keeps equals
            // consistent with hashCode.
            if (Float.floatToIntBits(elements[i]) != Float.floatToIntBits(elementData[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the List hash recipe with each element's float bits, matching Float.hashCode. For
        // example, [1.0f] gives 31 + 1065353216 = 1065353247.
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = (31 * result) + Float.floatToIntBits(elements[i]);
        }
        return result;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private String outOfBoundsMessage(int index) {
        return CommonUtils.buildStringBuilder("Index:", index, ", Size:")
                .append(size)
                .toString();
    }

}

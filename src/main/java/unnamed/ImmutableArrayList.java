/*
 * An immutable list over the first length slots of an array, starting at index 0, with EMPTY as a
 * shared zero-length instance. The constructor keeps the given array without copying it, so later
 * writes to that array show through the list.
 */
package unnamed;

public final class ImmutableArrayList extends ImmutableList2 {
    public static final ImmutableArrayList EMPTY;

    public final transient Object[] array;
    public final transient int length;

    static {
        ImmutableArrayList immutableArrayList = new ImmutableArrayList(new Object[0], 0);
        EMPTY = immutableArrayList;
    }

    public ImmutableArrayList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] dest, int offset) {
        Object[] source = this.array;
        int length = this.length;
        System.arraycopy(source, 0, dest, offset, length);
        // Returns the next free index in dest: copying 3 elements at offset 5 fills indexes 5 to 7
        // and returns 8.
        return offset + length;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        Preconditions2.checkElementIndex(index, this.length, "index");
        Object[] arr = this.array;
        Object value = arr[index];
        // Calling getClass() throws NullPointerException for a null slot, so a null element is
        // reported as an error instead of being returned.
        value.getClass();
        return value;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.length;
    }
}

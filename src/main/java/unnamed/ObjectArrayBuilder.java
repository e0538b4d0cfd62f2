package unnamed;

import java.util.Arrays;

public final class ObjectArrayBuilder extends ArrayBackedBuilder {
    public ObjectArrayBuilder() {
        super(4);
    }

    public final ObjectArrayBuilder appendAll(Object... elements) {
        ArrayChecks.requireNonNullElements(elements, elements.length);
        // All elements are copied in order to the end of the contents.
        int newSize = this.size + elements.length;
        int capacity = this.contents.length;
        if (capacity < newSize) {
            Object[] copy = this.contents;
            // Growth is 1.5 times plus one. When that falls short, the next power of two at or
            // above newSize is used. For example, capacity 4 and newSize 15 give 7, then 16.
            // Overflow to a negative value clamps to Integer.MAX_VALUE.
            int newCapacity = capacity + (capacity >> 1) + 1;
            if (newCapacity < newSize) {
                newCapacity = Integer.highestOneBit(newSize - 1);
                newCapacity += newCapacity;
            }

            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }

            this.contents = Arrays.copyOf(copy, newCapacity);
            this.forceCopy = false;
        } else if (this.forceCopy) {
            this.contents = (Object[]) this.contents.clone();
            this.forceCopy = false;
        }

        System.arraycopy(elements, 0, this.contents, this.size, elements.length);
        this.size += elements.length;
        return this;
    }

    public final b06 build() {
        // Note: this.contents may be too big and contain trailing nulls.
        this.forceCopy = true; // we're giving external access to the contents

        return b06.t(contents, size);
    }
}

/*
 * Holds a fixed set of BufferRow objects allocated up front and a cursor that next advances.
 * collectBytes copies each row's scaled bytes into a 2D array in reverse order, with each row
 * repeated.
 */
package unnamed;

import java.lang.reflect.Array;

public final class CircularBuffer {
    public final int capacity;
    public final BufferRow[] elements;
    public final int elementSize;
    public int index;

    public CircularBuffer(int i, int i2) {
        this.elements = new BufferRow[i];
        int length = this.elements.length;
        for (int i3 = 0; i3 < length; i3++) {
            // Each row gets (i2 + 4) * 17 + 1 slots; with i2 = 10 that is 14 * 17 + 1 = 239, while
            // elementSize is only 10 * 17 = 170.
            this.elements[i3] = new BufferRow(((i2 + 4) * 17) + 1);
        }
        this.elementSize = i2 * 17;
        this.capacity = i;
        // Starting at -1 means current() throws until next() has run once; next() has no upper
        // bound, so current() throws again after capacity calls.
        this.index = -1;
    }

    public BufferRow current() {
        return this.elements[this.index];
    }

    public byte[][] collectBytes(int i, int i2) {
        // The allocated rows are only placeholders: each is replaced below by the array
        // getScaledBytes returns, so the final row length comes from that call.
        byte[][] bArr = (byte[][]) Array.newInstance(byte.class, this.capacity * i2, this.elementSize * i);
        int i3 = this.capacity * i2;
        for (int i4 = 0; i4 < i3; i4++) {
            // Rows fill from the bottom up: with capacity 2 and i2 = 3, output rows 5, 4, 3 come
            // from element 0 and rows 2, 1, 0 from element 1. Each repeat is a separate
            // getScaledBytes call.
            bArr[(i3 - i4) - 1] = this.elements[i4 / i2].getScaledBytes(i);
        }
        return bArr;
    }

    public void next() {
        this.index++;
    }
}

package unnamed;

/** Byte counts of values written as base-128 varints. */
public final class SizeCalc {
    private SizeCalc() {
    }

    /** Bytes of value as an unsigned 32-bit varint: 1 below 128, up to 5. */
    public static int sizeOf(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}

package unnamed;

/** Size of a field's tag: the field number shifted past the 3 wire-type bits, as a varint. */
public final class FieldSizes {
    private FieldSizes() {
    }

    public static int sizeOf(int fieldNumber) {
        return SizeCalc.sizeOf(fieldNumber << 3);
    }
}

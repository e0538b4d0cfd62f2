package unnamed;

/** Sizes of values in the varint wire format. */
public final class CodedWriter {
    private CodedWriter() {
    }

    /** A negative int32 is sign-extended to 64 bits and so takes 10 bytes. */
    public static int int32Size(int value) {
        return value >= 0 ? SizeCalc.sizeOf(value) : 10;
    }
}

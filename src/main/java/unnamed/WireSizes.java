package unnamed;

/** Size of a zigzag-encoded sint32 varint, so small negative values stay short. */
public final class WireSizes {
    private WireSizes() {
    }

    public static int sizeOf(int value) {
        return SizeCalc.sizeOf((value << 1) ^ (value >> 31));
    }
}

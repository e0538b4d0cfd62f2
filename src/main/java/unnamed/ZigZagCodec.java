/*
 * Decodes zigzag-encoded numbers back to signed values; for example, 3 gives -2 and 4 gives 2.
 */
package unnamed;

public class ZigZagCodec {
    public ZigZagCodec(StreamSource source) {
    }

    public static int decodeInt(int i) {
        return -(i & 1) ^ (i >>> 1);
    }

    public static long decodeLong(long j) {
        return (j >>> 1) ^ (-(1 & j));
    }
}

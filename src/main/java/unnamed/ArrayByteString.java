/*
 * Wraps a whole byte array as a byte string that starts at index 0, so size, reads, UTF-8 checks,
 * decoding and writing all use the array directly. Substrings are handed to BoundedByteString with
 * the same array, a start and a length. Equality against another ArrayByteString first compares
 * hashes, when both are already known, and then compares the bytes one by one.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class ArrayByteString extends AbstractByteString {
    /**
     * Holds the reference the constructor received; no copy is made in this class.
     */
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Calling getClass on a null array throws NullPointerException here, rather than at the
        // first read.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final boolean isValidUtf8() {
        int length = size();
        return Utf8.isValidUtf8Range(this.bytes, 0, length);
    }

    /**
     * Always 0, because this string starts at the first element of its array.
     */
    public int getOffsetIntoBytes() {
        return 0;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final boolean equals(Object other) {
        // The checks go from cheapest to most costly: identity, type, size, the empty case, cached
        // hashes, and then a byte-by-byte scan.
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) other).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (other instanceof ArrayByteString) {
            ArrayByteString otherString = (ArrayByteString) other;
            // A hash of 0 is treated as not yet known, so hashes are compared only when both are
            // nonzero. For example, 17 and 42 prove the strings differ without scanning any bytes,
            // while 0 and 42 fall through to the scan.
            int thisHash = this.peekCachedHashCode();
            int thatHash = otherString.peekCachedHashCode();
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            }
            int length = size();
            if (length > otherString.size()) {
                throw new IllegalArgumentException("Length too large: " + length + size());
            }
            if (length > otherString.size()) {
                throw new IllegalArgumentException(StringUtils.formatFourParts("Ran off end of other: 0, ", length, ", ", otherString.size()));
            }
            otherString.getOffsetIntoBytes();
            boolean equal = true;
            int thisIndex = 0;
            int otherIndex = 0;
            // Both indexes start at 0 and advance together. The loop stops at the first differing
            // byte, so for {1,2,3} against {1,9,3} it returns false after the second byte.
            while (thisIndex < length) {
                if (this.bytes[thisIndex] != otherString.bytes[otherIndex]) {
                    equal = false;
                    break;
                }
                thisIndex++;
                otherIndex++;
            }
            return equal;
        } else {
            // For any other ByteString, the answer comes from that object's own equals, with this
            // string as the argument.
            return other.equals(this);
        }
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        // Continues the running hash h over bytes offset to offset+length-1, using
        // Internal.partialHash.
        return Internal.partialHash(h, this.bytes, offset, length);
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        // checkRange returns the range length. For example, substring(2, 5) on 10 bytes gives
        // length 3 and a view over bytes 2, 3 and 4, while an empty range returns the shared
        // EMPTY.
        int length = ByteString.checkRange(beginIndex, endIndex, size());
        if (length == 0) {
            return ByteString.EMPTY;
        }
        return new BoundedByteString(this.bytes, beginIndex, length);
    }

    @Override
    public final String toStringInternal(Charset charset) {
        int length = size();
        byte[] bytes = this.bytes;
        // Decodes every byte of the array with the given charset.
        return new String(bytes, 0, length, charset);
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        // The output is cast to CodedOutput, so writeTo only accepts that implementation; any
        // other ByteOutput raises ClassCastException.
        int length = size();
        ((CodedOutput) output).writeRawBytes(this.bytes, 0, length);
    }
}

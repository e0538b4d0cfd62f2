/*
 * Exposes a whole byte array through the ByteStringBase methods: indexed reads, length, hashing,
 * sub-ranges, charset decoding, writing to an output and UTF-8 checking, each working from index 0
 * to the array's length. equals compares content byte by byte against another ByteArrayString and
 * hands other g26 values to their own equals.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class ByteArrayString extends ByteStringBase {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        // A null array is rejected with NullPointerException. Any other array is stored as given
        // rather than copied, so later writes to it by the caller show through every method here.
        if (bytes != null) {
            this.bytes = bytes;
            return;
        }
        throw new NullPointerException();
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public byte a(int i) {
        return this.bytes[i];
    }

    @Override
    public byte e(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof g26)) {
            return false;
        }
        // Objects whose g() lengths differ are unequal, and two zero-length ones are equal without
        // reading any bytes.
        if (g() != ((g26) obj).g()) {
            return false;
        }
        if (g() == 0) {
            return true;
        }
        // For any other g26 type, the comparison is decided by that object's equals, with this as
        // the argument.
        if (!(obj instanceof ByteArrayString)) {
            return obj.equals(this);
        }
        ByteArrayString other = (ByteArrayString) obj;
        int x = x();
        int x2 = other.x();
        // A zero x() on either side is not treated as a mismatch; only two non-zero, differing x()
        // values end the check early.
        if (x != 0 && x2 != 0 && x != x2) {
            return false;
        }
        int length = g();
        int otherSize = other.g();
        if (length > otherSize) {
            int size2 = g();
            StringBuilder sb = new StringBuilder("Length too large: ");
            sb.append(length);
            sb.append(size2);
            throw new IllegalArgumentException(sb.toString());
        } else if (length > other.g()) {
            throw new IllegalArgumentException(CommonUtils.formatFourParts("Ran off end of other: 0, ", length, ", ", other.g()));
        } else {
            other.getOffset();
            // Both arrays are compared from index 0.
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = other.bytes;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    return true;
                }
                if (thisBytes[i3] != otherBytes[i3]) {
                    return false;
                }
                i3++;
            }
        }
    }

    @Override
    public int g() {
        return this.bytes.length;
    }

    @Override
    public final int n(int i, int i2, int i3) {
        // The i2 argument is unused: hashing starts from seed i at array index 0 and covers i3
        // bytes.
        return ByteHasher.hash(i, this.bytes, 0, i3);
    }

    @Override
    public final g26 o(int i, int i2) {
        // g26.w is given the start, the end and this length. A zero result returns the shared
        // g26.b; any other result builds a BoundedByteArrayString over this same array, from index
        // i, with that many bytes.
        int checkRange = g26.w(i, i2, g());
        if (checkRange == 0) {
            return g26.b;
        }
        return new BoundedByteArrayString(this.bytes, i, checkRange);
    }

    @Override
    public final String t(Charset charset) {
        return new String(this.bytes, 0, g(), charset);
    }

    @Override
    public final void u(g16 output) throws IOException {
        ((ByteWriter) output).write(this.bytes, 0, g());
    }

    @Override
    public final boolean v() {
        return Utf8Utils.isValidUtf8Range(this.bytes, 0, g());
    }
}

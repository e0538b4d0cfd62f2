/*
 * Passes the first 25 bytes to the base class, while getData returns the whole array it was given.
 * For an array shorter than 25, the copy is padded with zero bytes.
 */
package unnamed;

import java.util.Arrays;

public final class TruncatedBytes extends BaseBytes {

    public final byte[] data;

    public TruncatedBytes(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.data = bArr;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }
}

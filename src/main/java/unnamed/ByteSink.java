/*
 * Abstract destination taking a byte-array slice; a write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteSink {
    public abstract void write(byte[] data, int offset, int length) throws IOException;
}

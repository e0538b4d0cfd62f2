/*
 * Holds a payload header, its raw bytes and whether those bytes are compressed, all fixed at
 * construction.
 */
package unnamed;

public final class CachedPayload {
    public final byte[] data;
    public final PayloadHeader header;
    public final boolean compressed;

    public CachedPayload(PayloadHeader header, int flags, byte[] data, boolean compressed) {
        this.header = header;
        this.data = data;
        this.compressed = compressed;
    }
}

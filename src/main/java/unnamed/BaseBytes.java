package unnamed;

/** Bytes that keep a fixed-size copy of their input beside what getData hands out. */
public abstract class BaseBytes {
    protected final byte[] bytes;

    protected BaseBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public abstract byte[] getData();
}

package unnamed;

public abstract class AbstractByteMatcher {
    // True when comparing from state 0 ends in state 0
    public final boolean matches(byte[] bArr, int i, int i2) {
        return compare(0, bArr, i, i2) == 0;
    }

    public abstract int compare(int i, byte[] bArr, int i2, int length);
}

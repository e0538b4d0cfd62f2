/*
 * Map key that pairs an object with an int. Two keys are equal only when they hold the same object
 * instance by reference and the same index. Hashing uses the identity hash, so the object's own
 * equals and hashCode are never called.
 */
package unnamed;

public final class IdentityKey {
    public final Object value;
    public final int index;

    public IdentityKey(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityKey)) {
            return false;
        }
        IdentityKey otherKey = (IdentityKey) other;
        return this.value == otherKey.value && this.index == otherKey.index;
    }

    @Override
    public final int hashCode() {
        int hash = System.identityHashCode(this.value);
        return (hash * 65535) + this.index;
    }
}

/*
 * Hash key that pairs an object, compared by identity, with an index. Two keys match only for the
 * same instance and the same index.
 */
package unnamed;

public final class IdentityKey2 {
    public final int index;
    public final Object target;

    public IdentityKey2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey2)) {
            return false;
        }
        IdentityKey2 other = (IdentityKey2) obj;
        return this.target == other.target && this.index == other.index;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash so that hashing agrees with the reference comparison in equals.
        // If the multiplication overflows, int arithmetic simply wraps.
        return (System.identityHashCode(this.target) * 65535) + this.index;
    }
}

/*
 * Pairs a required cache owner with mutable version, timestamp and payload; owner.getClass() makes
 * a null owner throw.
 */
package unnamed;

public final class CacheEntry {
    public int version;
    public final CacheOwner owner;
    public long timestamp;
    public Object payload;

    public CacheEntry(CacheOwner owner) {
        owner.getClass();
        this.owner = owner;
    }
}

/*
 * Map entry with a Comparable key and a mutable value, tied to a TreeMapOwner. Entries sort by key
 * alone, while equals and hashCode follow the Map.Entry contract over both key and value, so an
 * entry can be compared with any Map.Entry. setValue first has the owner check that changes are
 * allowed and only then swaps in the new value.
 */
package unnamed;

import java.util.Map;

public final class TreeMapEntry implements Map.Entry, Comparable {

    public final Comparable key;
    public Object           value;
    public final TreeMapOwner owner;

    public TreeMapEntry(TreeMapOwner treeMapOrMultimap, Comparable key, Object value) {
        owner = treeMapOrMultimap;
        this.key = key;
        this.value = value;
    }

    private static final boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by key only; a null key on this entry throws NullPointerException, and an
        // argument that is not a TreeMapEntry throws ClassCastException.
        return key.compareTo(((TreeMapEntry) other).key);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            // Nulls are compared by identity through equalsNullable, so a null key or value
            // matches only null.
            return equalsNullable(key, entry.getKey()) && equalsNullable(value, entry.getValue());
        }
        return false;
    }

    public final Comparable getComparableKey() {
        return key;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        if (key == null) {
            hashCode = 0;
        } else {
            hashCode = key.hashCode();
        }
        if (value != null) {
            i = value.hashCode();
        }
        // XORs the two hashes, counting null as 0; for example, a key and value with equal hashes
        // give 0.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The swap comes after this check, so if ensureMutable throws, the old value stays in
        // place.
        TreeMapOwner.ensureMutable(owner);
        Object obj = value;
        value = newValue;
        return obj;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

}

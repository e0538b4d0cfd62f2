/*
 * Accumulates a 31-multiplier hash starting at 1: each append sets hash to 31 * hash + value, and
 * null or false adds 0. Example: appendBoolean(true) then append(null) gives 31 * 32 + 0 = 992.
 */
package unnamed;

public final class HashBuilder {
    public int hash;
    public HashBuilder() {
        this.hash = 1;
    }

    public final HashBuilder appendBoolean(boolean value) {
        this.hash = 31 * this.hash + (value ? 1 : 0);
        return this;
    }

    public HashBuilder append(Object obj) {
        this.hash = 31 * this.hash + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public int toHash() {
        return this.hash;
    }
}

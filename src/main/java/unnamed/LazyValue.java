/*
 * Holds a value in two forms, a ConfigModel (primary) and bytes (fallback), filled lazily through
 * double-checked locking on this over volatile fields. setPrimary takes effect only while primary
 * is null, and then also sets fallback to ByteData.EMPTY. getFallback encodes primary with toBytes
 * only when fallback is null, as after replacePrimary, which overwrites primary unconditionally
 * and drops the cached bytes. size prefers the byte form. equals compares models when both sides
 * have one and bytes when neither does; otherwise it gives the empty side a primary from the other
 * side's getConfig.
 */
package unnamed;

public class LazyValue {

    public volatile ConfigModel primary;
    public volatile ByteData fallback;

    static {
        // Runs once, when the class is first loaded.
        Registry.init();
    }

    public void setPrimary(ConfigModel configModel) {
        // Lock-free fast path: once primary is set, later calls return without locking.
        if (primary != null) {
            return;
        }

        synchronized (this) {
            // Checked again under the lock, so when two threads race only the first one's model is
            // stored.
            if (primary == null) {
                try {
                    // never taken; keeps the checked exception reachable for the catch below
                    if (false) {
                        throw (ProtoParseException) null;
                    }
                    primary = configModel;
                    fallback = ByteData.EMPTY;
                } catch (ProtoParseException e) {
                    primary = configModel;
                    fallback = ByteData.EMPTY;
                }
            }
        }
    }

    /**
     * Returns the byte length when bytes are cached, otherwise the model's size, and 0 when both
     * are null.
     */
    public int size() {
        if (fallback != null) {
            return fallback.size();
        }
        if (primary != null) {
            return primary.getSize();
        }
        return 0;
    }

    /**
     * If primary is already set, the argument is ignored and the existing model is returned.
     */
    public ConfigModel getOrSetPrimary(ConfigModel configModel) {
        setPrimary(configModel);
        return primary;
    }

    /**
     * Returns the previous primary, which may be null. Clearing fallback makes the next
     * getFallback encode the new model.
     */
    public ConfigModel replacePrimary(ConfigModel configModel) {
        ConfigModel oldPrimary = primary;
        fallback = null;
        primary = configModel;
        return oldPrimary;
    }

    public ByteData getFallback() {
        if (fallback != null) {
            return fallback;
        }

        synchronized (this) {
            if (fallback == null) {
                if (primary == null) {
                    fallback = ByteData.EMPTY;
                } else {
                    fallback = primary.toBytes();
                }
            }
            return fallback;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which can match instances whose state is
        // held in different forms.
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyValue)) {
            return false;
        }
        LazyValue other = (LazyValue) obj;
        ConfigHolder2 a = primary;
        ConfigHolder2 b = other.primary;
        if (a == null && b == null) {
            return getFallback().equals(other.getFallback());
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        if (a != null) {
            // This can change the other instance: if its primary is null, it becomes a.getConfig()
            // before the comparison.
            return a.equals(other.getOrSetPrimary(a.getConfig()));
        }
        return getOrSetPrimary(b.getConfig()).equals(b);
    }
}

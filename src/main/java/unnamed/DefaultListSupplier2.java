/*
 * Singleton ValueSupplier whose get first reads FlagRegistry.flags, then returns the result of
 * AppCacheHolder.hasCacheEntries() as its Object value.
 */
package unnamed;

import java.util.List;

public final class DefaultListSupplier2 implements ValueSupplier {
    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    public static final DefaultListSupplier2 INSTANCE = new DefaultListSupplier2();

    private DefaultListSupplier2() {
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        // reading the field loads the flag registry
        List flags = FlagRegistry.flags;
        return AppCacheHolder.hasCacheEntries();
    }
}

/*
 * Singleton ValueSupplier whose get first reads FlagRegistry.flags, then returns ProfileCache's
 * value cast to int and boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class DefaultIntSupplier implements ValueSupplier {
    public static final DefaultIntSupplier INSTANCE = new DefaultIntSupplier();

    private DefaultIntSupplier() {
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        // reading the field loads the flag registry
        List flags = FlagRegistry.flags;
        return (int) ProfileCache.getValue();
    }
}

package unnamed;

import java.util.List;

/**
 * Singleton; get reads ListRegistry.ENTRIES but only returns ProfileCache.currentValue().
 */
public final class DefaultListSupplier implements Supplier {

    public static final DefaultListSupplier INSTANCE = new DefaultListSupplier();

    private DefaultListSupplier() {}

    @Override
    public final Object get() {
        // Reading the registry makes sure it is initialised first
        List entries = ListRegistry.ENTRIES;
        return ProfileCache.currentValue();
    }
}

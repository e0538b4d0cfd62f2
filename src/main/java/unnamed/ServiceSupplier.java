package unnamed;

import java.util.List;

/**
 * Stateless singleton supplier. Every get() call invokes ProfileCache.create(), and nothing is
 * cached here.
 */
public final class ServiceSupplier implements Supplier {

    private ServiceSupplier() {
    }

    public static final ServiceSupplier INSTANCE = new ServiceSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure SupplierDefaults is initialized first
        List values = SupplierDefaults.values;
        return ProfileCache.create();
    }
}

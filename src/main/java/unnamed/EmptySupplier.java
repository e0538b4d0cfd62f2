package unnamed;

import java.util.List;

/**
 * Supplier whose get returns ProviderGate.isEnabled() as a boxed value.
 */
public final class EmptySupplier implements Supplier {
    @Override
    public final Object get() {
        // Reading the field makes sure its holder class is initialised
        List list = DefaultList.items;
        return ProviderGate.isEnabled();
    }
    public static final EmptySupplier INSTANCE = new EmptySupplier();
    /**
     * A private constructor keeps INSTANCE the only instance.
     */
    private EmptySupplier() {}
}

/*
 * A single shared Supplier whose supply returns whatever ValueFactory.create gives on each call.
 */
package unnamed;

import java.util.List;

public final class SharedValueSupplier implements Supplier {
    public static final SharedValueSupplier INSTANCE = new SharedValueSupplier();

    private SharedValueSupplier() {
    }

    @Override // Supplier
    public final Object supply() {
        List list = DefaultList.ITEMS;
        return ValueFactory.create();
    }
}

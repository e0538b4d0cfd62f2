/*
 * Singleton Supplier whose getCount returns ProfileCache.getCount() cast to int and boxed; the
 * private constructor leaves INSTANCE as its only object.
 */
package unnamed;

import java.util.List;

public final class CountSupplier implements Supplier {
    public static final CountSupplier INSTANCE = new CountSupplier();

    private CountSupplier() {
    }

    @Override
    public final Object getCount() {
        List list = DefaultList.items;
        return (int) ProfileCache.getCount();
    }
}

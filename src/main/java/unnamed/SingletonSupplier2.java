/*
 * Stateless singleton Supplier; get() reads DefaultList.items into a local, then returns
 * ProfileCache.load() on every call.
 */
package unnamed;

import java.util.List;

public final class SingletonSupplier2 implements Supplier {

    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();

    @Override
    public final Object get() {
        List list = DefaultList.items;
        return ProfileCache.load();
    }

    private SingletonSupplier2() {
        super();
    }
}

/*
 * Exposes one shared Supplier instance through INSTANCE; its provideDefault answers with the value
 * of AppCacheHolder.isCacheReady().
 */
package unnamed;

import java.util.List;

public final class SingletonProvider implements Supplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    private SingletonProvider() {}

    @Override
    public Object provideDefault() {
        // touches the default list before the check
        List list = DefaultList.items;
        return AppCacheHolder.isCacheReady();
    }
}

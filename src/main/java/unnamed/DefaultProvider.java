package unnamed;

import java.util.List;

/**
 * Singleton Supplier. Each get() returns the result of ProfileCache.create().
 */
public final class DefaultProvider implements Supplier {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object get() {
        // touches DefaultValues so its static state is loaded first
        List values = DefaultValues.values;
        return ProfileCache.create();
    }

    private DefaultProvider() {
    }
}

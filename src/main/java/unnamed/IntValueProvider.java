/*
 * Singleton Supplier whose get reads DefaultList.items, which makes sure DefaultList is
 * initialized. It then returns ProfileCache.currentValue() narrowed to int and boxed as an
 * Integer.
 */
package unnamed;

import java.util.List;

public final class IntValueProvider implements Supplier {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    private IntValueProvider() {
    }

    @Override
    public final Object get() {
        // Reads DefaultList.items before producing the value.
        List items = DefaultList.items;
        return Integer.valueOf((int) ProfileCache.currentValue());
    }
}

/*
 * Singleton Supplier whose get reads the static DefaultList.items, which makes sure DefaultList is
 * initialized, then returns DefaultValues.create().
 */
package unnamed;

import java.util.List;

public final class DefaultValueProvider2 implements Supplier {
    public static final DefaultValueProvider2 INSTANCE = new DefaultValueProvider2();

    private DefaultValueProvider2() {
    }

    @Override
    public final Object get() {
        // Reads DefaultList.items before producing the value.
        List items = DefaultList.items;
        return DefaultValues.create();
    }
}

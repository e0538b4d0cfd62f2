/*
 * Shared singleton Supplier whose get returns the result of CollectionUtil.emptyList().
 */
package unnamed;

import java.util.List;

public final class EmptyListSupplier implements Supplier {

    /**
     * One instance suffices because get keeps no state.
     */
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    private EmptyListSupplier() {
    }

    @Override
    public final Object get() {
        List values = ListDefaults.values;
        return CollectionUtil.emptyList();
    }
}

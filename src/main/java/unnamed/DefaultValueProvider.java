/*
 * Singleton ValueFactory whose createValue returns the result of ListFactory.create(); the private
 * constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import java.util.List;

public final class DefaultValueProvider implements ValueFactory {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    private DefaultValueProvider() {
    }

    @Override
    public final Object createValue() {
        List values = DefaultList.values;
        return ListFactory.create();
    }
}

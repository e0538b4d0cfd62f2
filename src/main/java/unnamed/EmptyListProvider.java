/*
 * Singleton ValueProvider whose provide() returns the result of ListFactory.create() on each call.
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider implements ValueProvider {

    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final Object provide() {
        List items = DefaultList.items;
        return ListFactory.create();
    }

    private EmptyListProvider() {
    }
}

/*
 * Lazily creates one process-wide registry through RegistryLoader.create, and also holds a fixed
 * EMPTY registry backed by an immutable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry3 {
    public static volatile ExtensionRegistry3 instance;
    public Map<Object, Object> extensions;
    public static final ExtensionRegistry3 EMPTY = new ExtensionRegistry3(true);

    public ExtensionRegistry3() {
        new HashMap<>();
    }

    public ExtensionRegistry3(boolean z) {
        this.extensions = Collections.emptyMap();
    }

    /**
     * Double-checked locking: once instance is set, the volatile read skips the lock. The second
     * check under the class lock makes create run only once, even when threads race.
     */
    public static ExtensionRegistry3 getInstance() {
        ExtensionRegistry3 registry = instance;
        if (registry == null) {
            synchronized (ExtensionRegistry3.class) {
                registry = instance;
                if (registry == null) {
                    registry = RegistryLoader.create();
                    instance = registry;
                }
            }
        }
        return registry;
    }
}

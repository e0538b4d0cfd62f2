/*
 * Shared volatile config slot, read by any thread through getHolder().
 */
package unnamed;

public final class ConfigHolder {
    public static volatile DefaultConfig holder = new DefaultConfig(null);

    public static ConfigSource2 getHolder() {
        return holder;
    }
}

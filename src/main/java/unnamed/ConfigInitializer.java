/*
 * The constructor ignores its config and only reads Defaults.values.
 */
package unnamed;

public final class ConfigInitializer {

    public ConfigInitializer(Config config) {
        // 读取默认值（结果未使用）
        Object values = Defaults.values;
    }

}

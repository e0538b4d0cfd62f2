/*
 * Stateless KeyValueResolver singleton whose resolve returns null for any key and value.
 */
package unnamed;

public  final class NullResolver implements KeyValueResolver {
    public static final NullResolver INSTANCE = new NullResolver();
    /**
     * 重写方法，什么也不执行
     */
    @Override
    public final String resolve(String key, String value) {
        return null;
    }

    private NullResolver() {
    }
}

/*
 * Gives each thread its own value, starting at boxed long zero.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return 0L;
    }
}

/*
 * Provides one shared instance whose test accepts only the value zero.
 */
package unnamed;

public final class ZeroMatcher implements IntChecker {
    public static final ZeroMatcher INSTANCE = new ZeroMatcher();

    private ZeroMatcher() {
    }

    @Override
    public final boolean test(int value) {
        return value == 0;
    }
}

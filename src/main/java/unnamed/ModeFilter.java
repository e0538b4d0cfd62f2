/*
 * Stateless singleton condition that accepts only mode values 1 and 2 and rejects every other int.
 */
package unnamed;

public final class ModeFilter implements IntCondition {
    public static final ModeFilter INSTANCE = new ModeFilter();

    private ModeFilter() {
    }

    @Override
    public final boolean accepts(int mode) {
        return mode == 1 || mode == 2;
    }
}

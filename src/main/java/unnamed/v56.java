/*
 * Supports no class: b answers false for every class, and a throws if called anyway.
 */
package unnamed;

public final class v56 implements m66 {
    @Override
    public final boolean b(Class cls) {
        return false;
    }

    @Override
    public final l66 a(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}

/*
 * Hooks callback whose invoke step hands off entirely to the static Repository.cleanUp routine.
 */
package unnamed;

public final class CleanupCallback implements Hooks.Callback {
    @Override
    public final void invoke() {
        Repository.cleanUp();
    }
}

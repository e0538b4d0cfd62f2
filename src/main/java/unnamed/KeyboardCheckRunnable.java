package unnamed;

import selraren.greater.safely.keypath.Usersummarybaseinfohideuincell;

/**
 * Posted by a {@link Usersummarybaseinfohideuincell}: updates its keyboard state when it runs.
 */
public final class KeyboardCheckRunnable implements Runnable {

    /** The tag the caller hands in. */
    public final int mode;

    /** The search field whose keyboard state is updated. */
    public final Usersummarybaseinfohideuincell owner;

    public KeyboardCheckRunnable(Usersummarybaseinfohideuincell owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Usersummarybaseinfohideuincell.runKeyboardStateUpdate(owner);
    }
}

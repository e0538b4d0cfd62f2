package unnamed;

import android.view.ViewTreeObserver;

import selraren.greater.safely.keypath.Usersummarybaseinfohideuincell;

/**
 * Layout listener of a {@link Usersummarybaseinfohideuincell}: each layout pass schedules its keyboard check.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The tag the caller hands in. */
    public final int mode;

    /** The search field whose keyboard state is checked. */
    public final Usersummarybaseinfohideuincell owner;

    public GlobalLayoutListener(Usersummarybaseinfohideuincell owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        Usersummarybaseinfohideuincell.scheduleKeyboardCheck(owner);
    }
}

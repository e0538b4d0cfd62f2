/*
 * Base for screens that load their content on create and load it again on restart after the app
 * went to the background. When onStop finds the app is not in the foreground, it sets
 * pendingResume and calls onLoggedOut. The next onRestart clears the flag and calls refreshContent
 * once. Subclasses supply both abstract methods.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public abstract class MiddlewaresearchActivity extends EmojiviewmodelActivity {

    /**
     * Set only in onStop and cleared in onRestart, so a restart without a background stop does not
     * refresh.
     */
    public boolean pendingResume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        refreshContent();
    }

    @Override
    public void onRestart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onRestart();
        if (pendingResume) {
            pendingResume = false;
            refreshContent();
        }
    }
    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        if (!Strategycentertadvappinfo.requireInstance().isInForeground()) {
            pendingResume = true;
            onLoggedOut();
        }
    }

    /** Hooks a screen overrides to leave the app or to ask before leaving; none by default. */
    public void onExit() {
    }

    public void showExitDialog() {
    }

    public abstract void refreshContent();

    public abstract void onLoggedOut();
}

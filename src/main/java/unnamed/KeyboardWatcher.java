package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity: the visible part of its window
 * shrinking by more than a quarter of the screen is taken as the keyboard.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** A listener takes the form it needs: each change is told in both forms. */
    public interface Listener {
        default void onKeyboardShown() {
        }

        default void onKeyboardShown(int keyboardHeight) {
        }

        default void onKeyboardHidden(int keyboardHeight) {
        }

        default void onKeyboardHidden() {
        }
    }

    private final View root;
    private Listener listener;
    private boolean shown;
    private int keyboardHeight;

    public KeyboardWatcher(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        int covered = screenHeight - visible.bottom;
        boolean nowShown = covered > screenHeight / 4;
        if (nowShown == shown || listener == null) {
            shown = nowShown;
            return;
        }
        shown = nowShown;
        if (nowShown) {
            keyboardHeight = covered;
            listener.onKeyboardShown();
            listener.onKeyboardShown(keyboardHeight);
        } else {
            listener.onKeyboardHidden(keyboardHeight);
            listener.onKeyboardHidden();
        }
    }
}

package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows and hides the soft keyboard, through a WindowInsetsController where one is given, else
 * through the input method manager for a view.
 */
public final class ImeController {
    private final View view;
    private final WindowInsetsController controller;

    public ImeController(View view) {
        this.view = view;
        this.controller = null;
    }

    public ImeController(WindowInsetsController controller) {
        this.view = null;
        this.controller = controller;
    }

    public void showIme() {
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
            return;
        }
        if (view != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    /**
     * Through the view's (or the given) insets controller where there is one: when the IME is not
     * among the insets it can control at that moment (InsetsChangeListener records that, as the
     * controller reports it on registering), the input method manager hides it as well.
     */
    public void hideIme() {
        WindowInsetsController insets = controller != null ? controller
                : view != null && Build.VERSION.SDK_INT >= 30 ? view.getWindowInsetsController() : null;
        if (insets != null) {
            AtomicBoolean controllable = new AtomicBoolean(false);
            InsetsChangeListener listener = new InsetsChangeListener(controllable);
            insets.addOnControllableInsetsChangedListener(listener);
            if (!controllable.get()) {
                hideByInputMethod();
            }
            insets.removeOnControllableInsetsChangedListener(listener);
            insets.hide(WindowInsets.Type.ime());
            return;
        }
        hideByInputMethod();
    }

    private void hideByInputMethod() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}

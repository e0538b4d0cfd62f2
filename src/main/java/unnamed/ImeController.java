package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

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

    public void hideIme() {
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
            return;
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}

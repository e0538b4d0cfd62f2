/*
 * Shows and hides the soft keyboard through the InputMethodManager of
 * MainApplication.requireInstance(). showKeyboardLater waits 350 ms through showKeyboardWithDelay,
 * whose posted task makes the target focusable and focused and then calls showKeyboard.
 * hideKeyboard works from the view's window token. The offset fields feed only addOffsets and
 * traceValue.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class KeyboardUtils {
    public transient long firstOffset;
    public transient long secondOffset;

    public static final void showKeyboardWithDelay(final View target, int delay) {
        SelsaVex.SelsaVex &= 0xe;
        // delay is in milliseconds and is widened to long for postDelayed, so the task runs on the
        // view's UI thread once that time has passed.
        target.postDelayed(new Runnable() {
            public final void run() {
                SelsaVex.SelsaVex &= 0xe;
                // These focus steps come before showKeyboard, which sets them again on the same
                // view before asking for the keyboard.
                View $this$run = target;
                $this$run.setFocusable(true);
                $this$run.setFocusableInTouchMode(true);
                $this$run.requestFocus();
                KeyboardUtils.showKeyboard($this$run);
            }
        }, (long) delay);
    }

    public static final boolean hideKeyboard(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // A null view gives false without reaching the input method service.
        if (view == null) {
            return false;
        }
        Object systemService = MainApplication.requireInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden with no condition; the result is
        // hideSoftInputFromWindow's own.
        return ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static final void showKeyboardLater(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, showKeyboardLater(v) shows the keyboard for v about 350 ms later, on the UI
        // thread.
        showKeyboardWithDelay(view, 350);
    }

    /**
     * A null view is ignored. Focus is requested first because showSoftInput acts on the focused
     * view.
     */
    public static final void showKeyboard(View view) {
        SelsaVex.SelsaVex &= 0xe;
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            Object systemService = MainApplication.requireInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            ((InputMethodManager) systemService).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Sums both offsets with the given value and traces the result.
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The offset fields are never assigned here, so both are 0: value 5 gives a total of 5,
        // which is traced and returned.
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, s);
    }
}

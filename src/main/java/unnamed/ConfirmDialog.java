/*
 * A countdown-text dialog that shows a message with one acknowledge button, plus a static helper
 * that builds a two-button confirm and cancel prompt. The constructor stores the message, calls
 * initDefaults and adds the acknowledge button, whose handler dismisses the dialog. getLayoutId
 * and inflateContent override the base class to supply the frame and body layouts. show finds an
 * activity through the manager's fragments and builds the dialog with an empty message. It then
 * sets the real message and both buttons, shows the dialog and styles the buttons after that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ConfirmDialog extends CountdownTextDialog {

    public transient long baseDelay = 300L;

    public transient long extraDelay = 400L;

    public ConfirmDialog(Context context, String message) {
        super(context);

        this.message = message;
        initDefaults();

        // The handler dismisses the dialog instance it is handed.
        this.addPositiveButton(ResourceUtils.getString(R.string.iguana_i_know), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
            SelsaVex.SelsaVex &= 0xe;
            return R.layout.iguana_ban_rc_dialog;
        }

        @Override
    public View inflateContent(ViewGroup parent) {
            SelsaVex.SelsaVex &= 0xe;
            return getLayoutInflater().inflate(R.layout.iguana_ban_rc_dialog_text, parent, false);
        }

        /**
         * Returns extraDelay + baseDelay + delay and logs the sum first; with the defaults, 400 +
         * 300 + 100 gives 800.
         */
        public long accumulateDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = extraDelay + baseDelay + delay;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String typeStrId = StringDecoder.decode("OiY+bycx=");

            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, typeStrId);
        }

    /** The answer to a confirm prompt. */
    public interface Listener {
        void onConfirm();

        /**
         * Implementers may skip cancel handling, since the default does nothing.
         */
        default void onCancel() {
        }
    }

    /** Styles the confirm (start) and cancel (end) buttons of a confirm prompt. */
    public interface Styler {
        void style(TextView startView, TextView endView);
    }

    /**
     * Shows a two-button prompt with the message over the activity of the manager's fragments; the
     * listener hears which button was hit. Returns null without an activity.
     */
    public static ConfirmDialog show(FragmentManager manager, CharSequence message, final Listener listener,
            Styler styler) {
        // Takes the activity of the first fragment that has one and skips fragments that have
        // none.
        Activity activity = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getActivity() != null) {
                activity = fragment.getActivity();
                break;
            }
        }
        // A finishing activity also yields null, so no dialog is built on a window that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The empty message is replaced right after by setMessage, which accepts a CharSequence.
        ConfirmDialog dialog = new ConfirmDialog(activity, "");
        dialog.setMessage(message);
        // Both handlers check listener for null, so with a null listener the buttons still work
        // but report nothing.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), (d, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), (d, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
        // Styling needs both button views, so it runs only after show and is skipped when no
        // styler is given or either view is null.
        if (styler != null && dialog.confirmButton != null && dialog.cancelButton != null) {
            styler.style(dialog.confirmButton, dialog.cancelButton);
        }
        return dialog;
    }

}

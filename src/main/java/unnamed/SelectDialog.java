package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * Asks the user to confirm a message: confirm tells the Listener, cancel the CancelListener.
 */
public class SelectDialog extends BaseDialogFragment2 {
    public static final String KEY_MESSAGE = "iguana_message";
    public Listener listener;
    public CancelListener cancelListener;

    public interface Listener {
        void onClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    /** Builds the dialog and shows it with the manager. */
    public static SelectDialog newInstance(FragmentManager manager, String message, Listener listener,
            CancelListener cancelListener) {
        SelectDialog dialog = new SelectDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.cancelListener = cancelListener;
        dialog.show(manager, "");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = getArguments() == null ? "" : getArguments().getString(KEY_MESSAGE);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                })
                .create();
    }
}

/*
 * Hosts a given Dialog inside a DialogFragment so the fragment manager handles showing it and
 * keeping it across the fragment's lifecycle. newInstance clears the dialog's own cancel and
 * dismiss listeners and keeps an optional cancel listener, which onCancel forwards to.
 * onCreateDialog returns the stored dialog. If no dialog is set, it turns off showsDialog and
 * returns an empty AlertDialog that it builds once and caches in alertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A fragment that shows the given dialog, or an empty AlertDialog when no dialog was set.
 */
public final class DialogHolderFragment extends DialogFragment {

    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;
    public Dialog dialog;
    public static DialogHolderFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener listener) {
        DialogHolderFragment holder = new DialogHolderFragment();
        dialog = Preconditions2.checkNotNull(dialog, "Cannot display null dialog");
        // DialogFragment sets its own cancel and dismiss listeners on the dialog it shows;
        // clearing the old ones leaves cancel handling to onCancel and cancelListener.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        holder.dialog = dialog;
        if (listener != null) {
            holder.cancelListener = listener;
        }
        return holder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // With no listener given to newInstance, cancelling does nothing more.
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            setShowsDialog(false);
            // The fallback is built only once and reused on later calls.
            if (alertDialog == null) {
                Context context = Preconditions2.requireNonNull(getActivity());
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                alertDialog = builder.create();
            }
            return alertDialog;
        } else {
            return dialog;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}

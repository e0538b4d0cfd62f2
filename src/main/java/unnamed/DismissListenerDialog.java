package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * A dialog that tells onDismissListener when it goes away.
 */
public class DismissListenerDialog extends BaseDialogFragment2 {
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}

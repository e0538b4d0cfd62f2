package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The room session dialog. Its manager (Listener) is told when it goes away.
 */
public class SessionDialog extends BaseDialogFragment2 {
    public static final String KEY_SAVE = "iguana_save";
    public Listener manager;

    public interface Listener {
        void dismissSession();
    }

    public static SessionDialog create(boolean saveFlag) {
        SessionDialog dialog = new SessionDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SAVE, saveFlag);
        dialog.setArguments(args);
        return dialog;
    }

    public void setManager(Listener manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (manager != null) {
            Listener m = manager;
            manager = null;
            m.dismissSession();
        }
    }
}

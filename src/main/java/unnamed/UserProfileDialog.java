package unnamed;

import android.os.Bundle;

/**
 * A user's profile card in the room; the user travels in the arguments.
 */
public class UserProfileDialog extends BaseDialogFragment2 {
    public static final String KEY_USER = "iguana_user";

    public static UserProfileDialog create(ParcelData user) {
        UserProfileDialog dialog = new UserProfileDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER, user);
        dialog.setArguments(args);
        return dialog;
    }

    public ParcelData getUser() {
        return getArguments() == null ? null : (ParcelData) getArguments().getParcelable(KEY_USER);
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Information dialog of the room, opened from a place (from) for a name; the room host is kept.
 */
public class InfoDialog extends BaseDialogFragment2 {
    public static final String KEY_FROM = "iguana_from";
    public static final String KEY_NAME = "iguana_name";
    public RoomDialogManager.Host host;

    public static InfoDialog newInstance(String from, String name, RoomDialogManager.Host host) {
        InfoDialog dialog = new InfoDialog();
        Bundle args = new Bundle();
        args.putString(KEY_FROM, from);
        args.putString(KEY_NAME, name);
        dialog.setArguments(args);
        dialog.host = host;
        return dialog;
    }
}

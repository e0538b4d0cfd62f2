package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Shows one message with emoji in the room.
 */
public class EmojiMessageDialog extends BaseDialogFragment2 {
    public static final String KEY_MESSAGE = "iguana_message";

    public void show(String message, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        setArguments(args);
        show(manager, "");
    }
}

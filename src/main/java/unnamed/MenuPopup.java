package unnamed;

import android.app.Activity;

/**
 * The room's menu popup, shown by RoomDialogManager in the middle of the screen.
 */
public class MenuPopup extends MagicPopupWindow {
    public MenuPopup(Activity activity) {
        super(activity);
    }
}

package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/**
 * The room's share popup for one room, shown at an anchor view.
 */
public class SharePopup extends MagicPopupWindow {
    public String roomId;

    public SharePopup(Activity activity) {
        super(activity);
    }

    public void show(String roomId, View anchor) {
        this.roomId = roomId;
        if (anchor != null && !isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}

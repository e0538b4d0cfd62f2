package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's invite panel: a share panel with a title; its listeners hear the share action picked.
 */
public class InvitePanel extends MagicPopupWindow implements ShareSession {
    public final List<ShareCallbacks.ShareActionListener> listeners = new ArrayList<>();
    public final View header;
    public final String title;
    public final int type;

    public InvitePanel(Activity activity, View header, String title, int type) {
        super(activity);
        this.header = header;
        this.title = title;
        this.type = type;
    }

    @Override
    public void addShareListener(ShareCallbacks.ShareActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}

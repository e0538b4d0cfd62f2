package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's gift popup: the gift tabs, the users a gift goes to and the selected gift.
 */
public class GiftPopup extends MagicPopupWindow {
    public final List<GiftUser> users = new ArrayList<>();
    public int tab;
    public int selection;
    public AudioListener audioListener;

    public GiftPopup(Activity activity) {
        super(activity);
    }

    public void setTabSelection(int tab, int selection) {
        this.tab = tab;
        this.selection = selection;
    }

    public void setUsers(List<GiftUser> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    /** Shows the tabs again from the first one when reset. */
    public void loadGiftTabs(boolean reset) {
        if (reset) {
            tab = 0;
        }
    }

    public void refresh() {
        loadGiftTabs(false);
    }

    public void resetSelection() {
        selection = 0;
    }

    public void dismissCountPopup() {
    }
}

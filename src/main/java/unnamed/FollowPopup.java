package unnamed;

import sak.ipa.rty.R;
import selraren.greater.safely.Strategycentertadvappinfo;

/** Tells the user on screen that someone started following them. */
public final class FollowPopup {

    private FollowPopup() {
    }

    public static void show(UserProfile follower) {
        if (follower == null) {
            return;
        }
        String text = follower.getNick() + ResourceUtils.getString(R.string.iguana_chat_follow_you);
        MainThread.postToMainThread(() -> ToastHelper.show(Strategycentertadvappinfo.requireInstance(), text));
    }
}

package unnamed;

import android.app.Activity;

/**
 * Shares a cached image from a background thread (see SocialShareManager.shareToInstagram).
 * requestCode tells the manager's background jobs apart in a trace.
 */
public final class ShareRunnable implements Runnable {
    public final SocialShareManager manager;
    public final String imageKey;
    public final Activity activity;
    public final int requestCode;

    public ShareRunnable(SocialShareManager manager, String imageKey, Activity activity, int requestCode) {
        this.manager = manager;
        this.imageKey = imageKey;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        SocialShareManager.runShareImage(manager, imageKey, activity);
    }
}

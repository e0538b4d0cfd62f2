/*
 * Routes share requests to outside apps, to Facebook share and Messenger dialogs, and to the
 * in-app ShareToFriendsActivity screen. Each path uses the stored host activity or, once
 * clearActivity has nulled it, the activity ActivityRouter reports on top. Results go out through
 * the one shareState event: a path sets cancelable to true after a launch or Facebook success and
 * false on an error or missing app, sets data to a tag for the target, then posts it through
 * EventDispatcher. The Facebook dialogs and their CallbackManager are built once by
 * registerCallbacks, and their callbacks fire only if the host forwards its activity results to
 * onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import selraren.greater.safely.App;
import selraren.greater.safely.baseline.AppFileProvider;
import selraren.greater.safely.inroom.category.ShareToFriendsActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class SocialShareManager {
    /**
     * Public string constants, each resolved once through StringResolver.decode when the class is
     * loaded.
     */
    public static final String lookupKeyH = StringResolver.decode("EAk0SAgTBEwdGxI==");
    public static final String lookupKeyI = StringResolver.decode("EAk0QgAeBA===");
    public static final String lookupKeyJ = StringResolver.decode("EAk0SAsvDEsBBxgUBBk==");
    public static final String lookupKeyK = StringResolver.decode("EAk0TQYAGHEeHRcY=");
    public static final String lookupKeyL = StringResolver.decode("EAk0WQERFV0TBAk==");
    public static final String lookupKeyM = StringResolver.decode("EAk0VAgcDg===");
    public static final String lookupKeyN = StringResolver.decode("EAk0XQcREU0aFQ0==");
    /**
     * Null until the first Facebook or Messenger share, and registerCallbacks uses that null to
     * know whether the dialogs still need building.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public MessageDialog messageDialog;

    /**
     * Outcome event shared by every share path; it may be null, in which case every path skips
     * posting.
     */
    public final EventDispatcher.Event shareState;
    /**
     * Host activity; clearActivity sets it to null, and every path then falls back to
     * ActivityRouter.getTopActivity().
     */
    public Activity activity;

    public SocialShareManager(Activity activity, EventDispatcher.Event event) {
        shareState = event;
        this.activity = activity;
    }

    // Entry point for the background image share task.
    public static void runShareImage(SocialShareManager manager, String imageKey, Activity activity) {
        // Static bridge to the private shareImage, with the manager passed in explicitly.
        manager.shareImage(imageKey, activity);
    }


    private void registerCallbacks(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        // Builds everything once, so both dialogs stay bound to the first activity passed in, even
        // if later calls pass another one.
        if (callbackManager != null) return;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {
            // Called by onSuccess below, which gets a plain Object through the raw callback type
            // and casts it to Sharer.Result.
            public void handleSuccess(Sharer.Result result) {
                SelsaVex.SelsaVex &= 0xe;
                ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_share_success));
                if (shareState != null) {
                    shareState.cancelable = true;
                    // The Facebook dialog and the Messenger dialog write different data tags, so
                    // listeners can tell which one reported.
                    shareState.data = StringResolver.decode("FQM==");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }

            @Override
            public void onCancel() {
                // A cancel is only logged; no event is posted, so listeners receive no outcome for
                // it.
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringResolver.decode("IAkKXAw0CE8eGx5J="), StringResolver.decode("HA8oTwcTBEI=="));

            }

            @Override
            public void onError(FacebookException e) {
                // On failure the user sees the fail toast, and the event goes out with cancelable
                // false but the same data tag as on success.
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringResolver.decode("IAkKXAw0CE8eGx5J="), StringResolver.decode("HA8uXBsfExM==") + e.getMessage());
                ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_share_fail));
                e.toString();
                if (shareState != null) {
                    shareState.cancelable = false;
                    shareState.data = StringResolver.decode("FQM==");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }

            @Override
            public void onSuccess(Object o) {
                SelsaVex.SelsaVex &= 0xe;
                handleSuccess((Sharer.Result) o);
            }
        });
        messageDialog = new MessageDialog(activity);
        // Registered on the same CallbackManager as the share dialog, so one onActivityResult
        // forward serves both dialogs.
        messageDialog.registerCallback(callbackManager, new FacebookCallback() {
            public void handleSuccess(Sharer.Result result) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringResolver.decode("HiwOXS0ZAEIdE0M=="), StringResolver.decode("HA84WwoTBF0B="));
                ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_share_success));
                if (shareState != null) {
                    shareState.cancelable = true;
                    shareState.data = StringResolver.decode("HgQYXQgXBA===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }

            @Override
            public void onCancel() {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringResolver.decode("HiwOXS0ZAEIdE0M=="), StringResolver.decode("HA8oTwcTBEI=="));
            }

            @Override
            public void onError(FacebookException e) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringResolver.decode("HiwOXS0ZAEIdE0M=="), StringResolver.decode("HA8uXBsfEw==="));
                ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_share_fail));
                // Only this callback checks e for null before using it.
                if (e != null) {
                    e.toString();
                }
                if (shareState != null) {
                    shareState.cancelable = false;
                    shareState.data = StringResolver.decode("HgQYXQgXBA===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }

            @Override
            public void onSuccess(Object o) {
                SelsaVex.SelsaVex &= 0xe;
                handleSuccess((Sharer.Result) o);
            }
        });
    }

    public void resetPendingShare(int newVersion) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public String appendQueryParam(String srcUrl, String param) {
        // Produces an empty string, not null, when srcUrl is null or empty.
        SelsaVex.SelsaVex &= 0xe;

        String dstUrl = "";
        if (TextUtils.isEmpty(srcUrl)) {
            return dstUrl;
        }
        Uri uri = Uri.parse(srcUrl);
        Uri.Builder builder = uri.buildUpon();
        // Adds the value under one fixed key after any query the URL already has; Uri.Builder
        // encodes the value, so "a b" is added as "a%20b".
        builder.appendQueryParameter(StringResolver.decode("EAkKQAcVDQ==="), param);
        dstUrl = builder.toString();
        return dstUrl;
    }

    private void shareImage(String imageKey, Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Goes out as a stream share with the image as content, not as text.
        shareIntent.setType(ShareMimeTypes.STREAM_MIME_TYPE);
        Uri uri = null;
        try {
            // Looks up the cached file for imageKey and turns it into a content URI that the
            // receiving app can open.
            uri = AppFileProvider.getFileUri(ImageLoader.getInstance().getDiskCacheFile(imageKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing image or any lookup error ends the share here without a toast or an event.
        if (uri == null) {
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Aimed only at the package that shareToInstagram checks as installed.
        shareIntent.setPackage(AppConfig.logTagUi);
        // Needed because shareImage may be called with a context whose task should not host the
        // new activity, such as from the background thread shareToInstagram starts.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(shareIntent);
        // Posted as soon as the other app opens, not when the user completes the share there.
        if (shareState != null) {
            shareState.cancelable = true;
            shareState.data = StringResolver.decode("Gg8YWggXE08f=");
            EventDispatcher.getInstance().post2(shareState);
        }

    }

    public void clearActivity() {
        SelsaVex.SelsaVex &= 0xe;
        activity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        // Does nothing before the first Facebook or Messenger share, since no callbacks are
        // registered yet.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each launch*Detail method opens the same ShareToFriendsActivity with a different extra key, and
     * ShareToFriendsActivity chooses what to show from the key that is present. If the stored activity has
     * been cleared, the current top activity starts it.
     */
    public void launchShareDetail(ShareContent content) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        // If the router also has no activity, the Intent below has no valid context to start from.
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        Intent intent = new Intent(topActivity, ShareToFriendsActivity.class);
        intent.putExtra(ShareToFriendsActivity.SERIALIZABLE_EXTRA_KEY, content);
        topActivity.startActivity(intent);
    }

    public void launchMediaDetail(SessionData media) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        Intent intent = new Intent(topActivity, ShareToFriendsActivity.class);
        // Sends a Parcelable under its own key, so the target screen can tell this case apart from
        // the others.
        intent.putExtra(ShareToFriendsActivity.PARCELABLE_EXTRA_KEY, media);
        topActivity.startActivity(intent);
    }

    public void shareToInstagram(String imageKey) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty key returns with no toast and no event.
        if (TextUtils.isEmpty(imageKey)) {
            return;
        }
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        if (AppProcessInfo.isPackageInstalled(topActivity, AppConfig.logTagUi)) {
            // The image lookup and launch run on a new thread rather than the caller's thread.
            new Thread(new ShareRunnable(this, imageKey, topActivity, 15)).start();
        } else {
            // A missing app gets a toast and a failure event, with the same data tag that
            // shareImage posts on success.
            ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_instgram_uninstalled));
            if (shareState != null) {
                shareState.cancelable = false;
                shareState.data = StringResolver.decode("Gg8YWggXE08f=");
                EventDispatcher.getInstance().post2(shareState);
            }
        }
    }

    public void launchLinkDetail(VideoInfo videoInfo) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        Intent intent = new Intent(topActivity, ShareToFriendsActivity.class);
        // Sends a VideoInfo under the share-info key.
        intent.putExtra(ShareToFriendsActivity.SHARE_INFO_EXTRA_KEY, videoInfo);
        topActivity.startActivity(intent);
    }


    /**
     * This path registers against the stored activity, or the top activity once it is cleared, like
     * the other share paths. The summary argument becomes the link URL and path becomes the quote.
     * registerCallbacks must run before show, because it creates shareDialog.
     */
    public void shareLinkToFacebook(String path, String title, String summary, String imagePath, int version) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        // Must come before show, because shareDialog is null until the first call.
        registerCallbacks(topActivity);
        // Only this Facebook path and shareToRoomChat call resetPendingShare.
        resetPendingShare(version);
        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        contentBuilder.setContentUrl(Uri.parse(summary));
        contentBuilder.setQuote(path);

        shareDialog.show(contentBuilder.build());
    }


    public void shareLinkToMessenger(String path, String title, String summary, String imagePath) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        // Runs before the install check, so the dialogs exist even when Messenger turns out to be
        // missing.
        registerCallbacks(topActivity);
        if (AppProcessInfo.isPackageInstalled(topActivity, AppConfig.logTagNet)) {
            ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
            contentBuilder.setContentUrl(Uri.parse(summary));
            contentBuilder.setQuote(path);
            // No event is posted here; the Messenger callbacks registered above post one when the
            // dialog reports back.
            messageDialog.show(contentBuilder.build());
        } else {
            ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_messenger_uninstalled));
            if (shareState != null) {
                shareState.cancelable = false;
                shareState.data = StringResolver.decode("HgQYXQgXBA===");
                EventDispatcher.getInstance().post2(shareState);
            }
        }
    }

    public void shareToWhatsapp(String path) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        String shareApp = AppConfig.logTagCore;
        // First checks that the package is installed at all, and only then checks that it can take
        // the intent.
        if (AppProcessInfo.isPackageInstalled(topActivity, shareApp)) {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            // Sent as plain text in EXTRA_TEXT and limited to the target package, so no chooser is
            // shown.
            mIntent.setType(StringResolver.decode("BwQTWkYADU8bGg==="));
            mIntent.setPackage(shareApp);
            mIntent.putExtra(Intent.EXTRA_TEXT, path);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Confirms an activity in that package accepts the text send; if none does, nothing
            // happens: no toast and no event.
            if (topActivity.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                topActivity.startActivity(mIntent);
                if (shareState != null) {
                    shareState.cancelable = true;
                    shareState.data = StringResolver.decode("BAkKWhoREV4==");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }
        } else {
            ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_whatsapp_uninstalled));
            if (shareState != null) {
                shareState.cancelable = false;
                shareState.data = StringResolver.decode("BAkKWhoREV4==");
                EventDispatcher.getInstance().post2(shareState);
            }
        }
    }

    public void shareToSnapchat(String path) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        // Same two-step check and text send as shareToWhatsapp, for a different package.
        String shareApp = AppConfig.logTagAux;
        if (AppProcessInfo.isPackageInstalled(topActivity, shareApp)) {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType(StringResolver.decode("BwQTWkYADU8bGg==="));
            mIntent.setPackage(shareApp);
            mIntent.putExtra(Intent.EXTRA_TEXT, path);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the app is installed but nothing resolves, the method ends silently, as the
            // WhatsApp path does.
            if (topActivity.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                topActivity.startActivity(mIntent);
                if (shareState != null) {
                    shareState.cancelable = true;
                    shareState.data = StringResolver.decode("AA8KXgoYAFo==");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }
        } else {
            ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_snapchat_uninstalled));
            if (shareState != null) {
                shareState.cancelable = false;
                shareState.data = StringResolver.decode("AA8KXgoYAFo==");
                EventDispatcher.getInstance().post2(shareState);
            }
        }
    }

    public void shareToLine(String path) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        // Same installed check and text send as the other apps, but a missing app leads to a
        // fallback instead of a toast.
        String shareApp = AppConfig.logTagMain;
        if (AppProcessInfo.isPackageInstalled(topActivity, shareApp)) {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType(StringResolver.decode("BwQTWkYADU8bGg==="));
            mIntent.setPackage(shareApp);
            mIntent.putExtra(Intent.EXTRA_TEXT, path);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (topActivity.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                topActivity.startActivity(mIntent);
                if (shareState != null) {
                    shareState.cancelable = true;
                    shareState.data = StringResolver.decode("HwgFSw===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }
        } else {

            try {
                // Appends path to a fixed URI prefix as it is, without encoding, and opens the
                // result with a view intent.
                Uri uri = Uri.parse(StringResolver.decode("HwgFS1NfTkMBE1YHBBNaRg===") + path);
                topActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                if (shareState != null) {
                    shareState.cancelable = true;
                    shareState.data = StringResolver.decode("HwgFSw===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_line_uninstalled));
                if (shareState != null) {
                    shareState.cancelable = false;
                    shareState.data = StringResolver.decode("HwgFSw===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }
        }
    }

    public void shareToZalo(String path) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        // Same pattern as shareToWhatsapp and shareToSnapchat: an install check, a resolve check,
        // and a plain-text send.
        String shareApp = AppConfig.logTagSdk;
        if (AppProcessInfo.isPackageInstalled(topActivity, shareApp)) {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType(StringResolver.decode("BwQTWkYADU8bGg==="));
            mIntent.setPackage(shareApp);
            mIntent.putExtra(Intent.EXTRA_TEXT, path);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (topActivity.getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                topActivity.startActivity(mIntent);
                if (shareState != null) {
                    shareState.cancelable = true;
                    // Posted only when the resolve check passes, so an app that is installed but
                    // cannot take the intent posts nothing.
                    shareState.data = StringResolver.decode("CQAHQQ===");
                    EventDispatcher.getInstance().post2(shareState);
                }
            }
        } else {
            ToastHelper.showToast(App.requireInstance(), ResourceUtils.getString(R.string.iguana_zalo_uninstalled));
            if (shareState != null) {
                shareState.cancelable = false;
                shareState.data = StringResolver.decode("CQAHQQ===");
                EventDispatcher.getInstance().post2(shareState);
            }
        }
    }

    public void launchReportDetail(CpMessageBody body) {
        SelsaVex.SelsaVex &= 0xe;
        Activity topActivity = activity;
        if (activity == null) {
            topActivity = ActivityRouter.getTopActivity();
        }
        Intent intent = new Intent(topActivity, ShareToFriendsActivity.class);
        // Sends a CpMessageBody under the chat-target key, so the screen opens for that chat.
        intent.putExtra(ShareToFriendsActivity.CHAT_TARGET_EXTRA_KEY, body);
        topActivity.startActivity(intent);
    }

    /**
     * Shares a room into the app's own chats (ShareActivity): the room id, its link and the text
     * go in a ShareContent.
     */
    public void shareToRoomChat(String title, String roomId, String content, String url, int version) {
        SelsaVex.SelsaVex &= 0xe;
        // Runs before the screen opens, like the Facebook link path.
        resetPendingShare(version);
        // The title is not stored, so only the room id, link and text reach the screen.
        ShareContent sc = new ShareContent();
        sc.setRoomId(roomId);
        sc.setShareUrl(url);
        sc.setTips(content);
        launchShareDetail(sc);
    }

    /** Shares a room to the user's friends in the app, the same way as into a chat. */
    public void shareToFriendList(String roomId, String title, String content, String url, int version) {
        SelsaVex.SelsaVex &= 0xe;
        // Takes roomId before title, unlike shareToRoomChat, so the order is swapped on the way
        // through.
        shareToRoomChat(title, roomId, content, url, version);
    }

    /** Forwards the host's activity result (see onActivityResult). */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        onActivityResult(requestCode, resultCode, data);
    }

    /** Lets go of the host activity; later shares use the top activity. */
    public void release() {
        SelsaVex.SelsaVex &= 0xe;
        // The Facebook dialogs built earlier keep the activity they were created with; only the
        // stored reference is cleared.
        clearActivity();
    }
}

/*
 * Connects a share popup to ShareHelper. The constructor registers this object as the popup's
 * listener and as a -603 subscriber, and setShareData stores the text used by later actions. The
 * text, message, post and note channels send title, a CRLF and a link from buildShareLink(content,
 * key), each channel with its own key. setShareData must run before the actions, and dispose ends
 * the subscription.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Passes the stored share data to ShareHelper, one method per channel. Until dispose, every -603
 * event reports the current actionType to the callback.
 */
public final class SharePresenter
        implements ShareBoard.Listener,
        EventDispatcher.Listener {
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Set to 2, 3, 4 and 5 by the message, card, link and copy actions; other actions leave it
     * unchanged, so onEvent reports whichever of these ran last, or 0 before any.
     */
    public int actionType;
    public String content;
    public ShareCallback callback;
    public final ShareHelper shareHelper;
    public String source;
    /**
     * Built once by onShareInApp and reused until setShareData clears it.
     */
    public ContentPayload shareInfo;
    public String subject;
    public String fallbackTitle;
    public String title;
    public String url;

    public SharePresenter(Activity activity, SharePopupWindow shareDialog) {
        shareDialog.setListener(this);
        EventDispatcher.getInstance().subscribe(this, -603);
        EventDispatcher.Event event = new EventDispatcher.Event(-603);
        // The helper gets an event with the same -603 code this object subscribes to.
        shareHelper = new ShareHelper(activity, event);
    }

    public static SharePresenter create(Activity activity, SharePopupWindow shareDialog) {
        SelsaVex.SelsaVex &= 0xe;
        return new SharePresenter(activity, shareDialog);
    }

    public void setShareData(
            String subject,
            String content,
            String fallbackTitle,
            String title,
            String url,
            String source,
            ShareCallback shareCallback) {
        SelsaVex.SelsaVex &= 0xe;
        // shareInfo is reset here, so the in-app payload is rebuilt from the new data.
        shareInfo = null;
        // Values are not checked; a null title later becomes the text "null" in the
        // concatenations, for example "null\r\n" followed by the link.
        this.subject = subject;
        this.fallbackTitle = fallbackTitle;
        this.content = content;
        this.title = title;
        this.url = url;
        this.source = source;
        // Replaces any earlier callback; a null callback makes onEvent do nothing.
        callback = shareCallback;
    }

    @Override
    public void onShareText() {
        SelsaVex.SelsaVex &= 0xe;
        // Leaves actionType as it was.
        shareHelper.shareText("" + title + "\r\n" + shareHelper.buildShareLink(content, SocialShareManager.lookupKeyM));
    }

    @Override
    public void onShareLink() {
        SelsaVex.SelsaVex &= 0xe;
        actionType = 4;
        sendShare();
    }

    @Override
    public void onSaveImage() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onReport() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onShareInApp() {
        SelsaVex.SelsaVex &= 0xe;
        if (shareInfo == null) {
            shareInfo = new ContentPayload();
            ContentPayload payload = shareInfo;
            // Payload fields come from the stored data; content fills both content and extra.
            payload.subject = subject;
            payload.content = content;
            payload.type = StringDecoder.decode("Qg===");
            payload.title = fallbackTitle;
            payload.url = url;
            payload.extra = content;
        }
        shareHelper.shareInApp(shareInfo);
    }

    @Override
    public void onRefresh() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onShareMessage() {
        SelsaVex.SelsaVex &= 0xe;
        actionType = 2;
        shareHelper.shareMessage("" + title + "\r\n" + shareHelper.buildShareLink(content, SocialShareManager.lookupKeyI));
    }

    @Override
    public void onShareCard() {
        SelsaVex.SelsaVex &= 0xe;
        actionType = 3;
        // The built link is passed on directly. Later share actions still start from
        // the text set in setShareData.
        String link = shareHelper.buildShareLink(content, SocialShareManager.lookupKeyH);
        // An empty or null title is replaced by fallbackTitle in the first argument only; the
        // second argument still passes title unchanged.
        shareHelper.shareCard(
                TextUtils.isEmpty(title) ? fallbackTitle : title,
                title,
                link,
                url,
                1);
    }

    @Override
    public void onSharePost() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.sharePost("" + title + "\r\n" + shareHelper.buildShareLink(content, SocialShareManager.lookupKeyL));
    }

    @Override
    public void onCopyLink() {
        SelsaVex.SelsaVex &= 0xe;
        actionType = 5;
        ClipboardManager clipboardManager = (ClipboardManager) Strategycentertadvappinfo.requireInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Title and link are joined with no line break here, unlike the text channels.
        clipboardManager.setText("" + title + shareHelper.buildShareLink(content, SocialShareManager.lookupKeyK));
        ToastUtil.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_copied);
        EventDispatcher.Event event = new EventDispatcher.Event(-603);
        event.cancelable = true;
        // The event goes straight to onEvent, not through the dispatcher, so the callback hears
        // actionType 5 with status 1 at once and other subscribers are not told.
        onEvent(event);
    }

    @Override
    public void onShareImage() {
        SelsaVex.SelsaVex &= 0xe;
        // Only url is passed; title and content are not used.
        shareHelper.shareImage(url);
    }

    @Override
    public void onOpenBrowser() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onShareNote() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.shareNote("" + title + "\r\n" + shareHelper.buildShareLink(this.content, SocialShareManager.lookupKeyN));
    }

    private void sendShare() {
        SelsaVex.SelsaVex &= 0xe;
        // Called only by onShareLink, after that method sets actionType to 4.
        shareHelper.shareLink(
                TextUtils.isEmpty(this.title)
                        ? fallbackTitle
                        : title,
                title,
                shareHelper.buildShareLink(this.content, SocialShareManager.lookupKeyJ),
                url);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void dispose() {
        SelsaVex.SelsaVex &= 0xe;
        // After this the dispatcher no longer delivers -603 events to this object.
        EventDispatcher.getInstance().unsubscribe(this);
        shareHelper.release();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        if (callback != null) {
            // Status is 1 for a cancelable event and 0 otherwise; source is the value from the
            // last setShareData call.
            callback.onResult(actionType, event.cancelable ? 1 : 0,
                            Strategycentertadvappinfo.requireInstance().getUserId(), source);
        }
    }

    public void reportTotal(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        TextBuilders.appendValue("IyAsayQRE0VP=", new StringBuilder(), total, s);
    }

    public long addDelays(long base) {
        SelsaVex.SelsaVex &= 0xe;
        // Same sum as in the other classes: the defaults with base 50 give 400 + 300 + 50 = 750.
        long total = extraDelay + baseDelay + base;
        reportTotal(total);
        return total;
    }

    public interface ShareCallback {
        void onResult(int actionType, int status, int userId, String source);
    }
}

/*
 * Shares an invite to the current room through many channels, acting as the share-action listener
 * of a ShareSession. The constructor registers itself, stores the room info and the optional room
 * id, URL and app id, then builds the title and content through refreshText. When appId is
 * positive the invite uses the given room id and URL; otherwise it uses the room info's values.
 * Each channel method appends a channel-specific key to the content through ShareHelper and hands
 * the result to a matching ShareHelper call. updateInvite replaces the three ids and rebuilds the
 * text, and dispose releases the helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;

import selraren.greater.safely.MainApplication;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 房间邀请分享
 */
public final class ShareInviteController implements ShareCallbacks.ShareActionListener {
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;
    public final ShareHelper shareHelper;
    public final VideoInfo roomInfo;
    /**
     * Recomputed by refreshText: true when the room info's getSizeBytes value equals the current
     * user id.
     */
    public boolean isSelf;
    public String shareTitle;
    public String shareContent;
    public String roomId;
    public String shareUrl;
    public int appId;

    public ShareInviteController(Activity activity, VideoInfo roomInfo, ShareSession shareSession, EventDispatcher.Event curEvent, String roomId, String shareUrl, int appId) {
        shareSession.addShareListener(this);
        this.roomInfo = roomInfo;
        this.roomId = roomId;
        this.shareUrl = shareUrl;
        this.appId = appId;
        shareHelper = new ShareHelper(activity, curEvent);
        refreshText();
    }

    /**
     * Uses the room controller's current room info and passes a null id and URL with appId -1, so
     * hasRoom is false and every channel uses the room info.
     */
    public static ShareInviteController create(Activity activity, ShareSession session, EventDispatcher.Event curEvent) {
        SelsaVex.SelsaVex &= 0xe;
        VideoInfo roomInfo = RoomController.getInstance().getOrCreateRoomInfo();
        return new ShareInviteController(activity, roomInfo, session, curEvent, null, null, -1);
    }

    @Override
    public void shareToRoom() {
        SelsaVex.SelsaVex &= 0xe;
        // The result is stored back into shareContent, so each call adds another key to the saved
        // text until refreshText rebuilds it; copyLink and shareToMessenger do the same.
        shareContent = shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyH);
        if (hasRoom()) {
            shareHelper.shareToRoomChat(shareTitle, roomId, shareContent, shareUrl, 1);
        } else {
            // Without a room, getLastUpdated is passed where the room id goes and getSignature
            // where the URL goes.
            shareHelper.shareToRoomChat(shareTitle, roomInfo.getLastUpdated(), shareContent, roomInfo.getSignature(), 1);
        }
    }

    @Override
    public void shareToFriends() {
        SelsaVex.SelsaVex &= 0xe;
        if (hasRoom()) {
            // Here the appended text is passed directly, so shareContent itself stays unchanged.
            shareHelper.shareToFriendList(roomId, shareTitle, shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyM), shareUrl, 1);
        } else {
            shareHelper.shareToFriendList(roomInfo.getLastUpdated(), shareTitle, shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyM), roomInfo.getSignature(), 1);
        }
    }

    @Override
    public void shareToChat() {
        SelsaVex.SelsaVex &= 0xe;
        if (hasRoom()) {
            // The chat card combines the room id, URL and app id with the code number,
            // last-updated value and view count from the room info.
            ShareContent sc = new ShareContent();
            sc.setRoomId(roomId);
            sc.setShareUrl(shareUrl);
            sc.setAppId(appId);
            sc.setCodeNumber(roomInfo.getCodeNumber());
            sc.setLastUpdated(roomInfo.getLastUpdated());
            sc.setViewCount(roomInfo.getViewCount());
            sc.setTips(ResourceUtils.getString(R.string.iguana_chat_share_game_tips));
            shareHelper.launchShareDetail(sc);
        } else {
            shareHelper.launchLinkDetail(roomInfo);
        }
    }

    @Override
    public void shareToGroup() {
        SelsaVex.SelsaVex &= 0xe;
        if (hasRoom()) {
            shareHelper.shareToInstagram(shareUrl);
        } else if (roomInfo != null) {
            shareHelper.shareToInstagram(roomInfo.getSignature());
        }
    }

    @Override
    public void shareBySms() {
        SelsaVex.SelsaVex &= 0xe;
        // The title and the content with its appended key are joined by CRLF into one text.
        shareHelper.shareToZalo(shareTitle + "\r\n" + shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyM));
    }

    @Override
    public void shareByWeibo() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.shareToWhatsapp(shareTitle + "\r\n" + shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyL));
    }

    @Override
    public void shareByQq() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.shareToSnapchat(shareTitle + "\r\n" + shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyN));
    }

    @Override
    public void shareByEmail() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.shareToLine(shareTitle + "\r\n" + shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyI));
    }

    @Override
    public void copyLink() {
        SelsaVex.SelsaVex &= 0xe;
        shareContent = shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyK);
        // Uses the application context and the android.text ClipboardManager's setText, then shows
        // a copied toast.
        ClipboardManager manager = (ClipboardManager) MainApplication.requireInstance().getSystemService(
                Context.CLIPBOARD_SERVICE);
        manager.setText(shareContent);
        ToastHelper.show(MainApplication.requireInstance(), R.string.iguana_copied);
    }

    @Override
    public void onShareToMessenger() {
        SelsaVex.SelsaVex &= 0xe;
        shareToMessenger();
    }

    private void shareToMessenger() {
        SelsaVex.SelsaVex &= 0xe;
        shareContent = shareHelper.appendQueryParam(shareContent, SocialShareManager.lookupKeyJ);
        // The title is formatted with the app name and the room's code number, and the subtitle
        // with the app name only.
        final String title = StringFormatter.format(ResourceUtils.getString(R.string.iguana_invite_kroom_to_messenger_d),
                ResourceUtils.getString(R.string.iguana_app_name), roomInfo.getCodeNumber());
        final String subtitle = StringFormatter.format(ResourceUtils.getString(R.string.iguana_invite_kroom_to_messenger_desc),
                ResourceUtils.getString(R.string.iguana_app_name));
        shareHelper.shareLinkToMessenger(title, subtitle, shareContent, roomInfo.getSignature());
    }

    /**
     * The success, cancel and dismiss callbacks do nothing here.
     */
    @Override
    public void onShareSuccess() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onCancel() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onDismiss() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void dispose() {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.release();
    }

    public void refreshText() {
        SelsaVex.SelsaVex &= 0xe;
        isSelf = roomInfo.getSizeBytes() == MainApplication.requireInstance().getUserId();
        if (hasRoom()) {
            shareTitle = ResourceUtils.getString(R.string.iguana_chat_share_game_tips);
            // The ownDataPath template has its placeholders replaced by the code number, user id,
            // app id and locale tag; replaceAll reads each AppConfig prefix as a regular
            // expression.
            shareContent = AppConfig.ownDataPath.replaceAll(AppConfig.prefixData, String.valueOf(roomInfo.getCodeNumber())).replaceAll(AppConfig.prefixLog, String.valueOf(MainApplication.requireInstance().getUserId())).replaceAll(AppConfig.prefixTrace, String.valueOf(appId)).replaceAll(AppConfig.channelTag, AppConfig.getLocaleTag());
        } else {
            // Without a room the title uses the own-room text when isSelf is set, and the
            // serviceUrl template receives only the code number and user id.
            if (isSelf) {
                shareTitle = StringFormatter.format(ResourceUtils.getString(R.string.iguana_invite_ktv_content_own), roomInfo.getLastUpdated(), roomInfo.getCodeNumber());
            } else {
                shareTitle = StringFormatter.format(ResourceUtils.getString(R.string.iguana_invite_ktv_content), roomInfo.getLastUpdated(), roomInfo.getCodeNumber());
            }
            shareContent = AppConfig.serviceUrl.replaceAll(AppConfig.prefixData, String.valueOf(roomInfo.getCodeNumber()));
            shareContent = shareContent.replaceAll(AppConfig.prefixLog, String.valueOf(MainApplication.requireInstance().getUserId()));
        }
    }

    private boolean hasRoom() {
        SelsaVex.SelsaVex &= 0xe;
        // Any appId of 0 or below, such as the -1 from create, counts as no room.
        return appId > 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * A positive appId switches later shares to the room path, because refreshText rebuilds the
     * title and content from the new values.
     */
    public void updateInvite(String roomId, String shareUrl, int appId) {
        SelsaVex.SelsaVex &= 0xe;
        this.roomId = roomId;
        this.shareUrl = shareUrl;
        this.appId = appId;
        refreshText();
    }

    public void traceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Same sum as the other classes: 700 plus the argument with the default fields, traced before
     * it is returned.
     */
    public long addDelays(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondDelay + firstDelay + delay;
        traceDelay(total);
        return total;
    }
}

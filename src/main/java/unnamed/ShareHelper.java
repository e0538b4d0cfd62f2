package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import selraren.greater.safely.inroom.category.ShareToFriendsActivity;

/**
 * SocialShareManager with the plain shares of the share panels: a text, a message, a picture link,
 * a card or link (through Facebook and Messenger) and an in-app share to friends.
 */
public class ShareHelper extends SocialShareManager {

    public ShareHelper(Activity activity, EventDispatcher.Event event) {
        super(activity, event);
    }

    private Activity host() {
        return activity != null ? activity : ActivityRouter.getTopActivity();
    }

    /** The link with the share channel added (see appendQueryParam). */
    public String buildShareLink(String link, String channel) {
        return appendQueryParam(link, channel);
    }

    /** Offers the text to the apps that send text. */
    public void shareText(String text) {
        Activity host = host();
        if (host == null || TextUtils.isEmpty(text)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        ActivityRouter.startActivitySafely(host, Intent.createChooser(send, null));
    }

    /** Sends the text as a phone message. */
    public void shareMessage(String text) {
        Activity host = host();
        if (host == null) {
            return;
        }
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sms.putExtra("sms_body", text);
        ActivityRouter.startActivitySafely(host, sms);
    }

    public void sharePost(String text) {
        shareText(text);
    }

    public void shareNote(String text) {
        shareText(text);
    }

    /** Shares the picture's link. */
    public void shareImage(String url) {
        shareText(url);
    }

    /** A card: the link with its title, through Facebook. */
    public void shareCard(String title, String subtitle, String link, String imageUrl, int version) {
        shareLinkToFacebook(title, subtitle, link, imageUrl, version);
    }

    /** A link with its title, through Messenger. */
    public void shareLink(String title, String subtitle, String link, String imageUrl) {
        shareLinkToMessenger(title, subtitle, link, imageUrl);
    }

    /** Shares the content to friends in the app. */
    public void shareInApp(Object content) {
        Activity host = host();
        if (host == null || content == null) {
            return;
        }
        Intent intent = new Intent(host, ShareToFriendsActivity.class);
        if (content instanceof Parcelable) {
            intent.putExtra(ShareToFriendsActivity.PARCELABLE_EXTRA_KEY, (Parcelable) content);
        } else if (content instanceof Serializable) {
            intent.putExtra(ShareToFriendsActivity.SERIALIZABLE_EXTRA_KEY, (Serializable) content);
        }
        ActivityRouter.startActivitySafely(host, intent);
    }
}

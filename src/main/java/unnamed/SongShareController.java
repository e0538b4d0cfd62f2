/*
 * Builds the title, text and link for one song and sends them to whichever share target is picked
 * on a share panel; it also reports events with id 10103 to analytics. The constructor subscribes
 * to EventDispatcher, attach or create registers the controller as the panel's listener, setSong
 * fills the share fields, and release clears the helper's activity and unsubscribes. Every method
 * other than the constructor first clears the lowest bit of the shared SelsaVex.SelsaVex field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class SongShareController implements SharePanel.ShareActionListener, EventDispatcher.Listener {

  public final ShareHelper shareHelper;
  public String shareLink;
  public String shareUrl;
  public String shareTitle;
  public String shareContent;
  public SessionData song;
  /**
   * These are summed by computeDelay; transient leaves them out of default Java serialization.
   */
  public transient long minDelayMs = 300L;
  public transient long maxDelayMs = 400L;

  private void reset() {
    SelsaVex.SelsaVex &= 0xe;
  }

  public SongShareController(Activity activity) {
    this.shareHelper = new ShareHelper(activity, new EventDispatcher.Event(10103));
    EventDispatcher.getInstance().subscribe(this, 10103);
  }

  public final void prepareShareContent() {
    SelsaVex.SelsaVex &= 0xe;
    shareTitle = ResourceUtils.getString(R.string.iguana_share_song_title);
    // With no song, only the title is refreshed; link, content and url keep their earlier values,
    // which are null before any song is set.
    if (song == null) {
      return;
    }
    // The link ends with the song count XORed with a fixed constant, appended in decimal.
    shareLink = AppConfig.shareKeyUrl + (song.getCount() ^ 0xc86e99);
    shareContent = Formatter.format(ResourceUtils.getString(R.string.iguana_share_song_content), song.getAuthor(), song.getPath());
    shareUrl = song.getTitle();
  }

  private void shareWithTitle() {
    SelsaVex.SelsaVex &= 0xe;
    // The tagged link is for this share only; shareLink itself is left unchanged.
    String link = shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyJ);

    shareHelper.shareLinkToMessenger(shareTitle, shareContent, link, shareUrl);
  }

  public final void setSong(SessionData song) {
    SelsaVex.SelsaVex &= 0xe;
    this.song = song;
    prepareShareContent();
  }

  public final void attach(ShareRequester shareRequester) {
    SelsaVex.SelsaVex &= 0xe;
    shareRequester.setListener(this);
  }

  @Override
  public final void shareAsPlainText() {
    SelsaVex.SelsaVex &= 0xe;
    // Each share action tags the link with its own SocialShareManager key through appendQueryParam
    // and joins it to the content with CRLF.
    shareHelper.shareToZalo(shareContent + "\r\n" + shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyM));
  }

  @Override
  public final void shareAsSms() {
    SelsaVex.SelsaVex &= 0xe;
    shareHelper.shareToWhatsapp(shareContent + "\r\n" + shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyL));
  }

  @Override
  public final void shareAsEmail() {
    SelsaVex.SelsaVex &= 0xe;
    shareHelper.shareToLine(shareContent + "\r\n" + shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyI));
  }

  @Override
  public final void shareAsLink() {
    SelsaVex.SelsaVex &= 0xe;
    shareHelper.shareToSnapchat(shareContent + "\r\n" + shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyN));
  }

  @Override
  public final void shareAsFile() {
    SelsaVex.SelsaVex &= 0xe;
    String link = shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyH);
    // Unlike the text targets, this passes title, content, tagged link and shareUrl separately,
    // plus a fixed 1.
    shareHelper.shareLinkToFacebook(shareTitle, shareContent, link, shareUrl, 1);
  }

  @Override
  public final void saveSong() {
    SelsaVex.SelsaVex &= 0xe;
    // Does nothing until a song has been set.
    if (song != null) {
      shareHelper.launchMediaDetail(song);
    }
  }

  @Override
  public final void onShareFormatted() {
    SelsaVex.SelsaVex &= 0xe;
    shareWithTitle();
  }

  @Override
  public final void openUrl() {
    SelsaVex.SelsaVex &= 0xe;
    shareHelper.shareToInstagram(shareUrl);
  }

  @Override
  public final void copyToClipboard() {
    SelsaVex.SelsaVex &= 0xe;
    // Copies the link tagged with lookupKeyK, not the bare shareLink, then shows
    // R.string.iguana_copied through ToastUtil.
    String link = shareHelper.appendQueryParam(shareLink, SocialShareManager.lookupKeyK);
    ((ClipboardManager) Strategycentertadvappinfo.requireInstance().getSystemService(Context.CLIPBOARD_SERVICE)).setText(link);
    ToastUtil.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_copied);
  }

  @Override
  public final void onCancel() {
    SelsaVex.SelsaVex &= 0xe;
  }

  @Override
  public final void onComplete() {
    SelsaVex.SelsaVex &= 0xe;
  }

  @Override
  public final void onError() {
    SelsaVex.SelsaVex &= 0xe;
  }

  @Override
  public final void onDismiss() {
    SelsaVex.SelsaVex &= 0xe;
    // reset repeats the same bit clear, so dismissal has no other effect.
    reset();
  }

  public final void release() {
    SelsaVex.SelsaVex &= 0xe;
    // Undoes the constructor's subscription; call this when the controller is no longer needed.
    shareHelper.clearActivity();
    EventDispatcher.getInstance().unsubscribe(this);
  }

  public long computeDelay(long baseDelay) {
    SelsaVex.SelsaVex &= 0xe;
    // With the defaults of 300 and 400, a base of 100 gives 800; the sum is logged and then
    // returned.
    long totalDelay = maxDelayMs + minDelayMs + baseDelay;
    logDelay(totalDelay);
    return totalDelay;
  }

  public void logDelay(long delay) {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger3.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
  }

  @Override
  public final void onEvent(EventDispatcher.Event slot) {
    SelsaVex.SelsaVex &= 0xe;
    // When data equals the app name, payload must be an Integer and becomes the reported type;
    // otherwise the type is 0 and data, which must be a String, is the label. The count is 0 when
    // there is no song, and the last argument is 0 for cancelable events and 1 otherwise.
    if (slot.data
        .equals(ResourceUtils.getString(R.string.iguana_app_name))) {
      int type = ((Integer) slot.payload).intValue();
      int count = 0;
      if (song != null) {
        count = song.getCount();
      }
      AnalyticsReporter.postReport(0, 2, type, count,
          ResourceUtils.getString(R.string.iguana_app_name), slot.cancelable ? 0 : 1);
    } else {
      int count = 0;
      if (song != null) {
        count = song.getCount();
      }
      AnalyticsReporter.postReport(0, 2, 0, count, (String) slot.data,
          slot.cancelable ? 0 : 1);
    }
  }

  public static SongShareController create(Activity activity, ShareRequester share) {
    SelsaVex.SelsaVex &= 0xe;
    SongShareController shareController = new SongShareController(activity);
    // Constructs and attaches in one step, so the returned controller is already the requester's
    // listener.
    shareController.attach(share);

    return shareController;
  }
}

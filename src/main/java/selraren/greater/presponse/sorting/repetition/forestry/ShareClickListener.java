/*
 * Handles the popup's share entry. It copies the current book's fields into a SessionData and
 * creates a SongShareController stored on the activity, so onDestroy can release it. Then it
 * either saves directly or shows the ShareRequester popup at the bottom of the window.
 */
package selraren.greater.presponse.sorting.repetition.forestry;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import selsavex.SelsaVex;

import unnamed.BookInfo;
import unnamed.SessionData;
import unnamed.ShareRequester;
import unnamed.SongShareController;
import unnamed.StringResolver;

public  final class ShareClickListener implements View.OnClickListener {

    public final MoreMenuProvider menuProvider;

    public ShareClickListener(MoreMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (menuProvider.activity.popupManager != null) {
            menuProvider.activity.popupManager.dismiss();
        }
        BookInfo book = menuProvider.activity.getDetailPresenter().bookData.getValue();
        SessionData song = new SessionData();
        song.setAuthor(book.getFilePath());
        song.setCount(book.getCount());
        song.setTitle(book.getUuid());
        song.setUrl(book.getAuthor());
        // The path joins the cover URL and the summary with a decoded separator.
        song.setPath(book.getCoverUrl() + StringResolver.decode("Xg===") + book.getSummary());
        song.setName(book.getFormattedContent());
        song.setTags(book.getKeywords());

        ShareRequester sr = new ShareRequester(menuProvider.activity.getActivity(), null);
        // Replaces any earlier controller on the activity; only the latest one is released in
        // onDestroy.
        menuProvider.activity.shareController = SongShareController.create(menuProvider.activity.getActivity(), sr);
        menuProvider.activity.shareController.setSong(song);
        // The url field is set from book.getAuthor(). When it is empty the song is saved at once
        // without the popup; otherwise the share popup opens over the decor view.
        if (TextUtils.isEmpty(song.getUrl())) {
            menuProvider.activity.shareController.saveSong();
        } else {
            sr.showAtLocation(menuProvider.activity.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }
}

package selraren.greater.presponse.documents.rotating.finders;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.MagicItem;
import unnamed.StringFormatter;

/**
 * Loads the owner's full lyrics off the main thread. It resolves the song through getSongInfo and
 * lays out songInfo.value for the measured width, with the direction 1 for right-to-left and 0
 * otherwise. It then rewinds to 0, applies a 79 dp vertical offset and starts the renderer.
 */
public final class LyricAllRunnable implements Runnable {
    public final LyricAllLayoutListener listener;

    public LyricAllRunnable(LyricAllLayoutListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        LyricAllLayoutListener layoutListener = this.listener;
        MagicItem songInfo = layoutListener.owner.getSongInfo();
        // A null song loads nothing here, and because the listener has already unregistered
        // itself, no later layout pass retries the load.
        if (songInfo != null) {
            layoutListener.owner.lyricAllController.loadLyrics(songInfo.value, false, CommentdetaiviewcontrollerView.LYRIC_SHADOW_RADIUS, StringFormatter.isRtl() ? 1 : 0, layoutListener.owner.lyricAll.getMeasuredWidth());
            layoutListener.owner.lyricAllController.seekTo(0L);
            layoutListener.owner.lyricAllController.setVerticalOffset(Dimens.dpToPx(79));
            layoutListener.owner.lyricAllController.start();
        }
    }
}

package selraren.greater.presponse.documents.rotating.finders;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.MagicItem;
import unnamed.StringFormatter;

/**
 * Loads the owner's single-line lyrics off the main thread. It resolves the song through
 * getSongInfo and lays out songInfo.value for the measured width, with the direction 1 for
 * right-to-left and 0 otherwise. It then rewinds to 0, applies a 21 dp vertical offset, smaller
 * than the full view's 79 dp, and starts the renderer.
 */
public final class LyricsLineRunnable implements Runnable {
    public final LyricsLineLayoutListener listener;

    public LyricsLineRunnable(LyricsLineLayoutListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        LyricsLineLayoutListener layoutListener = this.listener;
        MagicItem songInfo = layoutListener.owner.getSongInfo();
        // With no song, nothing is loaded; since the listener has already removed itself, this
        // line view keeps no lyrics.
        if (songInfo != null) {
            layoutListener.owner.lyricsLineController.loadLyrics(songInfo.value, false, CommentdetaiviewcontrollerView.LYRIC_SHADOW_RADIUS, StringFormatter.isRtl() ? 1 : 0, layoutListener.owner.lyricsLine.getMeasuredWidth());
            layoutListener.owner.lyricsLineController.seekTo(0L);
            layoutListener.owner.lyricsLineController.setVerticalOffset(Dimens.dpToPx(21));
            layoutListener.owner.lyricsLineController.start();
        }
    }
}

package selraren.greater.presponse.documents.rotating.finders;

import android.view.ViewTreeObserver;

import selsavex.SelsaVex;

import unnamed.ExecutorUtils;

/**
 * One-shot listener that waits until the owner's single-line lyrics view has a measured width,
 * then unregisters itself and passes loading to LyricsLineRunnable on a cached executor.
 */
public final class LyricsLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentdetaiviewcontrollerView owner;

    public LyricsLineLayoutListener(CommentdetaiviewcontrollerView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        SelsaVex.SelsaVex &= 0xe;
        CommentdetaiviewcontrollerView view = this.owner;
        // A width of zero means the view has not been laid out yet, so the listener stays
        // registered for the next layout pass.
        if (view.lyricsLine.getMeasuredWidth() > 0) {
            view.lyricsLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ExecutorUtils.executeOnCachedExecutor(new LyricsLineRunnable(this));
        }
    }
}

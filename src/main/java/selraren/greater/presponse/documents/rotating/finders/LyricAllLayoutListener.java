package selraren.greater.presponse.documents.rotating.finders;

import android.view.ViewTreeObserver;

import selsavex.SelsaVex;

import unnamed.ExecutorUtils;

/**
 * One-shot listener that waits until the owner's full-lyrics view has a measured width, then
 * unregisters itself and hands loading to LyricAllRunnable on a cached executor.
 */
public final class LyricAllLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentdetaiviewcontrollerView owner;

    public LyricAllLayoutListener(CommentdetaiviewcontrollerView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        SelsaVex.SelsaVex &= 0xe;
        CommentdetaiviewcontrollerView view = this.owner;
        // Zero width means the view has not been laid out yet, so the listener stays registered
        // and checks again on the next layout pass.
        if (view.lyricAll.getMeasuredWidth() > 0) {
            view.lyricAll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ExecutorUtils.executeOnCachedExecutor(new LyricAllRunnable(this));
        }
    }
}

/*
 * Waits for the exit animation to end, then posts a RemoveRunnable to the parent so the mask is
 * detached on a later pass of the main loop rather than inside the animation callback.
 */
package selraren.greater.presponse.pennyweight.scrollable.want;

import android.view.ViewGroup;
import android.view.animation.Animation;

import selsavex.SelsaVex;

public final class RemoveAnimationListener implements Animation.AnimationListener {

    public final PopupManager manager;
    /**
     * Captured by dismiss before the animation starts, since RemoveRunnable needs it after the
     * mask's state is gone.
     */
    public final ViewGroup parent;

    public RemoveAnimationListener(PopupManager manager, ViewGroup parent)
    {
        super();
        this.manager = manager;
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
        // remove the popup once the exit animation has finished
        RemoveRunnable runnable = new RemoveRunnable(this);
        parent.post(runnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
    }
}

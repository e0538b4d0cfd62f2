/*
 * Applies each frame of the pulse started by GiftBoxAnimationListener to the owner view's flipper.
 * X and Y scale are set to the same value, so the box grows evenly.
 */
package selraren.greater.safely.keypath;

import android.animation.ValueAnimator;

import selsavex.SelsaVex;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GiftBoxAnimationListener listener;

    public ScaleUpdateListener(GiftBoxAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SelsaVex.SelsaVex &= 0xe;
        // The Float cast holds because the animator is built with ValueAnimator.ofFloat.
        SfspeechrecognizerdelegateView.getFlipper(listener.owner).setScaleX((Float) animation.getAnimatedValue());
        SfspeechrecognizerdelegateView.getFlipper(listener.owner).setScaleY((Float) animation.getAnimatedValue());
    }
}

/*
 * Runs a pulse on the gift box each time the flipper in SfspeechrecognizerdelegateView finishes
 * sliding a child in, but only when that child is the receive label with id iguana_get_gift_box.
 * The pulse is a 1.6-second ValueAnimator whose frames go to ScaleUpdateListener, which reaches
 * the flipper through the owner field. The start and repeat callbacks do no visible work.
 */
package selraren.greater.safely.keypath;

import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * for gift box animation listener
 */

public final class GiftBoxAnimationListener implements Animation.AnimationListener {
    /**
     * The view whose flipper is checked and scaled; ScaleUpdateListener reads it from here.
     */
    public final SfspeechrecognizerdelegateView owner;

    public GiftBoxAnimationListener(SfspeechrecognizerdelegateView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
        if (SfspeechrecognizerdelegateView.getFlipper(owner).getCurrentView().getId() == R.id.iguana_get_gift_box) {
            // Five keyframes give two swells, 1→1.2→1→1.2→1. With the linear interpolator each of
            // the four segments takes 400 ms of the 1600, and the box ends at normal size.
            ValueAnimator va = ValueAnimator.ofFloat(1f, 1.2f, 1f, 1.2f, 1f);
            va.setDuration(1600);
            va.setInterpolator(new LinearInterpolator());
            va.addUpdateListener(new ScaleUpdateListener(this));
            va.start();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        SelsaVex.SelsaVex &= 0xe;
    }
}

/*
 * Listener for a banner's show animation. On start it clears the banner's released flag. On end it
 * resets the touch and drag flags, posts a cancelable event -641, and then either finishes the
 * banner's animator set or starts the slide-out, depending on whether the banner was released
 * while the animation ran.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

import unnamed.EventDispatcher
import unnamed.FloatingScreenManager

class ShowAnimationListener(private val banner: FloatingBannerView, owner: FloatingBannerView) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Cleared at the start so that the check at the end sees only a release made while the
        // animation ran.
        FloatingBannerView.Companion.setReleased(banner, false)
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        FloatingBannerView.Companion.setTouching(banner, false)
        FloatingBannerView.Companion.setDragging(banner, false)
        val event = EventDispatcher.Event(-641)
        event.cancelable = true
        EventDispatcher.instance.post2(event)
        // If the banner was not released, the screen is cleared, the banner is made fully opaque,
        // and its animator set is resumed and then ended, which jumps it to its final values.
        if (!FloatingBannerView.Companion.isReleased(banner)) {
            FloatingScreenManager.disableShortTimeAndClearScreen()
            banner.alpha = 1.0f
            FloatingBannerView.Companion.getAnimatorSet(banner).resume()
            FloatingBannerView.Companion.getAnimatorSet(banner).end()
        } else {
            FloatingBannerView.Companion.startSlideOut(banner)
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}

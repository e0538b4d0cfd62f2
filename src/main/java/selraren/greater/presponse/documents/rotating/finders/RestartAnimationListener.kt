/*
 * Listener that, once an animation ends, waits 300 ms on the banner's main-thread scope and then
 * advances the FloatingScreenManager queue, hides the banners and restarts playback. The other
 * callbacks only mask the shared SelsaVex value.
 */
package selraren.greater.presponse.documents.rotating.finders

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import selsavex.SelsaVex

import unnamed.FloatingScreenManager

class RestartAnimationListener(private val banner: FloatingBannerView) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Dispatchers.Main.immediate starts the coroutine in place when already on the main
        // thread; the scope belongs to the banner.
        FloatingBannerView.Companion.getScope(banner).launch(Dispatchers.Main.immediate) {
            delay(300L)
            // If the banner was detached during the delay, the queue advance, hiding and playback
            // are all skipped.
            if (!banner.isAttachedToWindow) {
                return@launch
            }
            FloatingScreenManager.checkExecuteNext()
            FloatingBannerView.Companion.hideBanners(banner)
            FloatingBannerView.Companion.startPlayback(banner)
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}

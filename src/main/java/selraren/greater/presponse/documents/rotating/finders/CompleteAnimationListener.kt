/*
 * Animator listener that masks the shared SelsaVex.SelsaVex value in every callback and, only when
 * an animation ends, asks FloatingScreenManager to show its close tip.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

import unnamed.FloatingScreenManager

class CompleteAnimationListener : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A cancelled animator also reaches onAnimationEnd after onAnimationCancel, so the tip
        // appears after a cancel as well.
        FloatingScreenManager.showCloseTipView()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}

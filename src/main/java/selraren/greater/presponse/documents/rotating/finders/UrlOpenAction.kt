/*
 * Opens item.linkUrl through ActivityRouter with the wrapped view's context, without the checks
 * ItemClickAction makes first.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.view.View

import selsavex.SelsaVex

import unnamed.ActivityRouter

class UrlOpenAction(private val view: View, private val item: FloatingBannerView.BannerItem) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ActivityRouter.openUrl(view.context, item.linkUrl)
    }
}

/*
 * Creates a new empty mutable map on each call and exposes it as a read-only Map of string keys to
 * banner item lists.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

object ItemGroupMapProvider : () -> Map<String, List<FloatingBannerView.BannerItem>> {
    override fun invoke(): Map<String, List<FloatingBannerView.BannerItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return mutableMapOf<String, List<FloatingBannerView.BannerItem>>()
    }
}

/*
 * Builds a new ImageConfig on each call for circular images, using the default load icon for the
 * error, placeholder and fallback cases and taking its size from FloatingBannerView.
 */
package selraren.greater.presponse.documents.rotating.finders

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R
import selsavex.SelsaVex

import unnamed.ImageConfig
import unnamed.ResourceUtils

object ImageOptionsProvider : () -> ImageConfig {
    override fun invoke(): ImageConfig {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ImageConfig.Builder()
            .setErrorResId(R.drawable.iguana_default_load_icon)
            .setPlaceholderResId(R.drawable.iguana_default_load_icon)
            .setFallbackResId(R.drawable.iguana_default_load_icon)
            .setMaxSize(FloatingBannerView.imageSize, FloatingBannerView.imageSize)
            .enableCircle()
            .setSizeLimit(FloatingBannerView.textColor, ResourceUtils.getColorRes(Strategycentertadvappinfo.getContext(), R.color.iguana_pure_white))
            .build()
    }
}

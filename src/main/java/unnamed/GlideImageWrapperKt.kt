/*
 * Draws an image in Compose by handing every argument to Glide's GlideImage, renaming only
 * requestBuilder to requestBuilderTransform. Defaults come from ComposeModifier, the imageDefault
 * helpers, full opacity, no color filter and IdentityBuilderTransform. IdentityBuilderTransform
 * returns the builder it is given, so by default the Glide request is left as built.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.compose.runtime.Composable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import selsavex.SelsaVex

/**
 * Wraps Glide's Compose [GlideImage] to render the given [model].
 * All rendering parameters are passed through to the underlying Glide API unchanged.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LoadImage(
    model: Any?,
    contentDescription: String?,
    modifier: ComposeModifier = ComposeModifier,
    alignment: ComposeAlignment = ComposeAlignment.imageDefault(),
    contentScale: ScaleFactorCalculator = ScaleFactorCalculator.imageDefault(),
    alpha: Float = 1.0f,
    colorFilter: ColorFilter2? = null,
    requestBuilder: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = IdentityBuilderTransform
) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    GlideImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        requestBuilderTransform = requestBuilder
    )
}

package unnamed

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder

import selsavex.SelsaVex

/**
 * Stateless singleton used as the default request transform, so every call site shares this one
 * instance.
 */
object IdentityBuilderTransform :
    (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {

    // Return the same builder to satisfy the functional type.
    override fun invoke(
        request: RequestBuilder<Drawable>
    ): RequestBuilder<Drawable> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return request
    }
}

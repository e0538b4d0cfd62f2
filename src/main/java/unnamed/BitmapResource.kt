/*
 * Adapts a Bitmap to ImageResource, reading size and format from it on each access and forwarding
 * prepare to prepareToDraw.
 */
package unnamed

import android.graphics.Bitmap

/**
 * An [ImageResource] backed by a [Bitmap].
 */
public class BitmapResource(public val bitmap: Bitmap) : ImageResource {
    override val height: Int get() = bitmap.height

    override val width: Int get() = bitmap.width

    override val format: Int get() = BitmapConfigs.toFormat(bitmap.config)

    override fun prepare() {
        bitmap.prepareToDraw()
    }
}

package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import selraren.greater.safely.App

/**
 * Shows [placeholder] until the image at [url] has loaded with [options], then the image, in the
 * same bounds.
 */
class ImageDrawable(placeholder: Drawable, val url: Any, val options: ImageOptions) :
    DrawableWrapperCompat(placeholder) {

    init {
        ImageLoader.getInstance().loadBitmapAsync(url, options, object : NoOpListener<Bitmap>() {
            override fun onItem(item: Bitmap?) {
                if (item != null) {
                    val image = BitmapDrawable(App.requireInstance().resources, item)
                    image.bounds = bounds
                    drawable = image
                    invalidateSelf()
                }
            }
        })
    }
}

/*
 * Binds image-loading results to views. One method shows or hides a rocket ImageView depending on
 * the URL's prefix. The other loads a centre-cropped, size-capped ARGB_8888 bitmap and hands it to
 * a callback. Each entry point and each listener step first ANDs the shared SelsaVex value with
 * 0xe, which keeps only bits 1 to 3.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import sak.ipa.rty.R
import selsavex.SelsaVex

object BadgeRenderer {
    @JvmStatic
    fun bindRocketImage(itemView: View, rocketUrl: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        itemView.findViewById<ImageView>(R.id.iguana_iv_rocket)?.let {
            // The view is shown only when rocketUrl is non-null and starts with the decoded
            // prefix. A null URL makes the safe call yield null, which is not equal to true, so
            // the view is hidden.
            if (rocketUrl?.startsWith(StringDecoder.decode("GxUfXg===")) == true) {
                ImageLoader.getInstance().displayImage(rocketUrl, it, ImageConfig.DEFAULT)
                it.show()
            } else {
                it.hide()
            }
        }
    }

    @JvmStatic
    fun loadFirstAvatar(firstAvatar: String, bitmapWidth: Int, bitmapHeight: Int, callback: (Bitmap?) -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ImageLoader.getInstance().loadBitmapAsync(
            firstAvatar,
            ImageConfig.Builder().setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setConfig(Bitmap.Config.ARGB_8888)
                .setMaxSize(bitmapWidth, bitmapHeight).build(),
            object : NoOpListener<Bitmap>() {
                override fun onStart() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // The callback gets null as soon as loading starts. It then gets the loaded
                    // bitmap from onItem, and that bitmap may itself be null.
                    callback.invoke(null)
                }

                override fun onItem(t: Bitmap?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    callback.invoke(t as Bitmap?)
                }

                override fun onStop() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                }
            }
        )
    }
}

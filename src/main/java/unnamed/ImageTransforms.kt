package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterInside

/** The bitmap transforms that image configs share. */
object ImageTransforms {

    /** Scales the image down to fit its view whole, keeping its proportions. */
    @JvmStatic
    fun standard(): Transformation<Bitmap> = CenterInside()
}

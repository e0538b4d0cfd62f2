package unnamed

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity

/** The SVGA player's dynamic images under the name the heartbeat play dialog gives them. */
typealias BitmapSaver = SVGADynamicEntity

/** Puts the bitmap in for the movie's image key, as setDynamicImage does. */
fun SVGADynamicEntity.save(bitmap: Bitmap, key: String) = setDynamicImage(bitmap, key)

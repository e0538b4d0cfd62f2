/*
 * Wraps a RasterImage in CanvasOps by backing an Android Canvas with its converted bitmap;
 * getCanvas casts back, so it works only on AndroidCanvasOps receivers.
 */
package unnamed

import android.graphics.Canvas

object CanvasUtils {

    fun wrapImage(image: RasterImage): CanvasOps {
        val canvas = Canvas(BitmapConversions.toBitmap(image))
        val skiaCanvas = AndroidCanvasOps()
        skiaCanvas.attachCanvas(canvas)
        return skiaCanvas
    }

    fun CanvasOps.getCanvas(): Canvas {
        return (this as AndroidCanvasOps).currentCanvas()
    }


    val sharedCanvas = Canvas()

}

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmaps drawn from text, a text watermark on a bitmap, and saving a bitmap to the pictures
 * folder.
 */
object BitmapUtils {

    /**
     * A width x height bitmap with the text drawn in one line, vertically centred, placed by align
     * (left edge, centre or right edge). Text wider than the bitmap is cut at its edges.
     */
    @JvmStatic
    fun createTextBitmap(
        text: String?, color: Int, width: Int, height: Int, textSize: Int, bold: Boolean, align: Paint.Align
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = textSize.toFloat()
        paint.textAlign = align
        if (bold) {
            paint.typeface = Typeface.DEFAULT_BOLD
        }
        val x = when (align) {
            Paint.Align.LEFT -> 0f
            Paint.Align.CENTER -> width / 2f
            Paint.Align.RIGHT -> width.toFloat()
        }
        val fm = paint.fontMetrics
        val y = height / 2f - (fm.ascent + fm.descent) / 2f
        Canvas(bitmap).drawText(text ?: "", x, y, paint)
        return bitmap
    }

    /** The text centred in a width x height bitmap, not bold. */
    @JvmStatic
    fun createSizedTextBitmap(text: String?, color: Int, width: Int, height: Int, textSize: Int): Bitmap =
        createTextBitmap(text, color, width, height, textSize, false, Paint.Align.CENTER)

    /**
     * A copy of the bitmap with the text drawn at its bottom right corner, marginRight from the right
     * edge and marginBottom above the bottom edge.
     */
    @JvmStatic
    fun addWatermark(
        context: Context?, bitmap: Bitmap, text: String?, textSize: Int, color: Int, marginRight: Int, marginBottom: Int
    ): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = textSize.toFloat()
        paint.textAlign = Paint.Align.RIGHT
        Canvas(result).drawText(
            text ?: "", (result.width - marginRight).toFloat(), (result.height - marginBottom).toFloat(), paint
        )
        return result
    }

    /**
     * Writes the bitmap into the pictures folder under a name made from the time, and has the
     * media scanner pick it up. False when it could not be written.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat): Boolean {
        return try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val ext = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
            val file = File(dir, System.currentTimeMillis().toString() + ext)
            val written = FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            if (written) {
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            }
            written
        } catch (e: Exception) {
            false
        }
    }
}

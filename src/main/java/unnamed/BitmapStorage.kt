package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves bitmaps as JPEG files in a folder of the app's cache. */
object BitmapStorage {

    /** The app's cache folder for saved pictures, made when missing. */
    @JvmStatic
    fun cacheDir(context: Context): File {
        val dir = File(context.cacheDir, "pictures")
        dir.mkdirs()
        return dir
    }

    /** Writes the bitmap to dir/name.jpg and gives its path; null when it could not be written. */
    @JvmStatic
    fun save(bitmap: Bitmap, dir: File, name: String): String? {
        return try {
            val file = File(dir, "$name.jpg")
            val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            if (written) file.absolutePath else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

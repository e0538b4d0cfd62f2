package unnamed

import android.graphics.Bitmap
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/** Steps of storing a photo: its EXIF orientation, a decode sample size, and saving it as JPEG. */
object ImageUtils {
    /** The longest side a decoded photo keeps before it is scaled down. */
    private const val MAX_SIDE = 1920

    /** The EXIF orientation of the photo at path, or ORIENTATION_NORMAL when it has none. */
    @JvmStatic
    fun getExifRotation(path: String): Int = try {
        ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (e: Exception) {
        ExifInterface.ORIENTATION_NORMAL
    }

    /** The power of two that brings the longer side down to MAX_SIDE or below (4000x3000 gives 4). */
    @JvmStatic
    fun calculateSampleSize(width: Int, height: Int): Int {
        var sample = 1
        while (maxOf(width, height) / sample > MAX_SIDE) {
            sample *= 2
        }
        return sample
    }

    /** Writes bitmap to dest as JPEG; false when there is no bitmap or the write fails. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, dest: File): Boolean {
        if (bitmap == null) return false
        return try {
            dest.parentFile?.mkdirs()
            FileOutputStream(dest).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }
}

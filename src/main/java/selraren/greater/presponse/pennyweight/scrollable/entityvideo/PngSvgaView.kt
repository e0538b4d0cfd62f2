package selraren.greater.presponse.pennyweight.scrollable.entityvideo

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import unnamed.AnimPlayerCallback
import unnamed.FileExtensions

/**
 * The player of PNG stills and SVGA animations. A PNG path may be a drawable id, a file or an
 * asset name; it is shown and onStart is reported. The SVGA player is not available here, so an
 * SVGA play shows nothing and reports onError.
 */
class PngSvgaView(context: Context, private val callback: AnimPlayerCallback) : AppCompatImageView(context), AnimPlayer {

    private var playing = false

    override val view: View get() = this

    override val isPlaying: Boolean get() = playing

    override fun setLoopCount(loopCount: Int) {}

    override fun setLooping(isLooping: Boolean) {}

    override fun applyScale(inSampleSize: Float): Boolean = false

    override fun play(path: String, szInfo: AnimPlayer.PlayDynamicInfo?) {
        playWithSource(path, FileExtensions.resolveType(path), szInfo)
    }

    override fun playWithSource(path: String, source: FileExtensions.ImageFormat, szInfo: AnimPlayer.PlayDynamicInfo?) {
        if (source != FileExtensions.ImageFormat.PNG) {
            playing = false
            callback.onError()
            return
        }
        val resId = path.toIntOrNull()
        val bitmap = when {
            resId != null -> null
            File(path).isFile -> BitmapFactory.decodeFile(path)
            else -> try { context.assets.open(path).use { BitmapFactory.decodeStream(it) } } catch (e: Exception) { null }
        }
        when {
            resId != null -> setImageResource(resId)
            bitmap != null -> setImageBitmap(bitmap)
            else -> { playing = false; callback.onError(); return }
        }
        playing = true
        callback.onStart()
    }

    override fun bindSource(source: FileExtensions.ImageFormat): Boolean =
        source == FileExtensions.ImageFormat.PNG || source == FileExtensions.ImageFormat.SVGA

    override fun release() {
        playing = false
        setImageDrawable(null)
    }
}

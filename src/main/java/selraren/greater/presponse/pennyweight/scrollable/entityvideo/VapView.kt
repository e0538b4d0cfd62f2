package selraren.greater.presponse.pennyweight.scrollable.entityvideo

import android.content.Context
import android.view.View
import android.widget.ImageView
import unnamed.AnimPlayerCallback
import unnamed.FileExtensions

/**
 * The player of VAP (alpha video) animations. Their decoder is not available here, so a play
 * shows nothing and reports onError to the host, which then treats the animation as failed.
 */
class VapView(context: Context, private val callback: AnimPlayerCallback) : View(context), AnimPlayer {

    private var playing = false

    override val view: View get() = this

    override val isPlaying: Boolean get() = playing

    override fun setLoopCount(loopCount: Int) {}

    override fun setLooping(isLooping: Boolean) {}

    override fun applyScale(inSampleSize: Float): Boolean = false

    override fun play(path: String, szInfo: AnimPlayer.PlayDynamicInfo?) {
        playWithSource(path, FileExtensions.ImageFormat.VAP, szInfo)
    }

    override fun playWithSource(path: String, source: FileExtensions.ImageFormat, szInfo: AnimPlayer.PlayDynamicInfo?) {
        playing = false
        callback.onError()
    }

    override fun bindSource(source: FileExtensions.ImageFormat): Boolean = source == FileExtensions.ImageFormat.VAP

    override fun setScaleType(scaleType: ImageView.ScaleType) {}

    override fun release() {
        playing = false
    }
}

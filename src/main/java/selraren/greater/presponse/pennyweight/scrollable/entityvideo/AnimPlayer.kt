/*
 * Declares the contract for an animation player exposed as a view, together with the value types
 * that configure playback and supply its content. Callers set loop count, looping, scale and scale
 * type, then start playback with play or playWithSource. Both take an optional PlayDynamicInfo,
 * whose maps key ImageInfo and TextInfo entries by string. The companion turns an image reference
 * into an ImageConfig, picking its starting builder by whether the reference is empty or local.
 */
package selraren.greater.presponse.pennyweight.scrollable.entityvideo

import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.FileExtensions
import unnamed.CommonUtils
import unnamed.ImageConfig
import unnamed.ResourceUtils
import unnamed.StringFormatter

interface AnimPlayer {

    val view: View

    fun setLoopCount(loopCount: Int)

    fun setLooping(isLooping: Boolean)

    fun applyScale(inSampleSize: Float): Boolean

    fun play(
        path: String,
        szInfo: PlayDynamicInfo?
    )

    fun playWithSource(
        path: String,
        source: FileExtensions.ImageFormat,
        szInfo: PlayDynamicInfo?
    )

    fun bindSource(source: FileExtensions.ImageFormat): Boolean

    val isPlaying: Boolean

    fun setScaleType(scaleType: ImageView.ScaleType)

    fun release()

    /**
     * The loop default 2147483647 equals Int.MAX_VALUE. maxWidth is declared in the body, so the
     * generated equals, hashCode, copy and toString leave it out.
     */
    data class AnimPlayConfig(
        //循环次数，默认 int_max
        var loop: Int = 2147483647,
        val scaleX: Float = 1f,
        val scaleY: Float = 1f,
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        var autoPlay: Boolean = true,
        val width: Int = -1,
        var height: Int = -1,
        var stopPercentage: Float = -1f,
    ) {
        /** The widest the view measures, in pixels; -1 leaves the width to the parent. */
        var maxWidth: Int = -1
    }


    /**
     * Width and height default to Int.MIN_VALUE, the same default buildRequest uses for optWidth
     * and optHeight.
     */
    data class ImageInfo(
        var image: Any,
        val width: Int = Int.MIN_VALUE,
        val height: Int = Int.MIN_VALUE
    )

    data class VideoInfo(
        val video: String,
        val width: Int,
        val height: Int
    )

    data class PlayDynamicInfo @JvmOverloads constructor(
        var images: Map<String, ImageInfo>? = null,
        var texts: Map<String, TextInfo>? = null,
        val showInfo: ShowInfo? = null,
        var clickKey: List<String>? = null
    )

    data class ShowInfo(
        val options: ImageConfig? = null,
        var fileName: String? = null,
        var random: Boolean = false
    )

    /**
     * The txtColor default is evaluated on each construction that omits it, reading a color
     * resource through Strategycentertadvappinfo.Companion.getContext().
     */
    data class TextInfo @JvmOverloads constructor(
        var txt: String,
        val txtColor: Int = ResourceUtils.getColor(
            Strategycentertadvappinfo.Companion.getContext(),
            R.color.iguana_pure_white
        ),
        val width: Int = 135,
        val height: Int = 19,
        val textSize: Int = 20,
        val bold: Boolean = false,
        val align: Paint.Align? = Paint.Align.CENTER,
        val maxLines: Int = 1,
    )

    companion object ImageRequestBuilder {
        fun buildRequest(
            uri: Any?,
            optWidth: Int = Int.MIN_VALUE,
            optHeight: Int = Int.MIN_VALUE,
            config: Bitmap.Config = Bitmap.Config.RGB_565
        ): ImageConfig {
            // Both branches set the same CENTER_CROP scale type, bitmap config and max size; only
            // the starting builder differs. An empty or local uri uses ImageConfig.Builder(), and
            // any other uri uses CommonUtils.builderWith(true).
            return if (ImageConfig.isEmpty(
                    uri
                ) || StringFormatter.isLocalUri(uri)
            ) ImageConfig.Builder()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setConfig(config)
                .setMaxSize(optWidth, optHeight)
                .build()
            else
                CommonUtils.builderWith(true)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setConfig(config)
                    .setMaxSize(optWidth, optHeight)
                    .build()
        }
    }

}

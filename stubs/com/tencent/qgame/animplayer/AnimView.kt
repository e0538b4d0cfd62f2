// Stand-in for the animation player's view (com.tencent.qgame.animplayer), which Maven Central
// does not serve. The real view decodes an alpha video with the device's decoder; there is none
// here, so startPlay plays nothing and reports the failure to the listener (onFailed), as a
// player does whose file can't be read or decoded.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.IOException

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val main = Handler(Looper.getMainLooper())
    private var listener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var scaleType = ScaleType.CENTER_CROP
    private var loop = 1

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setAnimListener(animListener: IAnimListener?) {
        listener = animListener
    }

    fun setFetchResource(resource: IFetchResource?) {
        fetchResource = resource
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        val (type, message) = try {
            assetManager.open(assetsPath).close()
            ERROR_TYPE_DECODE to "no video decoder: $assetsPath is not played"
        } catch (e: IOException) {
            ERROR_TYPE_FILE to "can't open asset $assetsPath: ${e.message}"
        }
        main.post { listener?.onFailed(type, message) }
    }

    fun stopPlay() {
        main.removeCallbacksAndMessages(null)
    }

    companion object {
        const val ERROR_TYPE_FILE = 10007
        const val ERROR_TYPE_DECODE = 10002
    }
}

/*
 * Hosts one child animation player inside a frame layout and forwards the AnimPlayer calls to it,
 * building a VapView for VAP content and a PngSvgaView for SVGA and PNG content. loadSource sorts
 * integers, web URLs, numeric strings and prefixed paths into play or playWithSource. Remote
 * sources go through ResourceCache and return through LoadCallback on a cached executor. Settings
 * kept in options are re-applied to each new child. Child events arrive through this view's
 * AnimPlayerCallback methods and are re-sent on the main thread to both listener and stepListener,
 * while source and lastPath mark what is current.
 */
package selraren.greater.presponse.pennyweight.scrollable.entityvideo

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference
import unnamed.AnimPlayerCallback
import unnamed.AttrIds2
import unnamed.ExecutorUtils
import unnamed.FileExtensions
import unnamed.Logger2
import unnamed.ResourceCache
import unnamed.ResourceSource
import unnamed.StringFormatter
import unnamed.StringResolver

/**
 * Each child is built with this view as its second argument, so being an AnimPlayerCallback lets
 * it receive the child's events while being an AnimPlayer lets it stand in for the child.
 */
class MediaProxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimPlayerCallback, AnimPlayer {

    /**
     * Height over width, read from RatioLayout; any value above zero makes onMeasure force the
     * height, and zero leaves measurement to FrameLayout.
     */
    private var aspectRatio: Float = 0f
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Path of the last play request, used to skip restarting content that is already showing;
     * release sets it to the empty string and loadSource to null.
     */
    private var lastPath: String? = null
    /**
     * Last object given to loadSource, or the URL put back after a download resolves; LoadCallback
     * compares its url with this to decide whether its result still matters, and play and
     * playWithSource reset it to the empty string.
     */
    private var source: Any? = null
    /**
     * Null when no child has been built or the type had no match; most calls use safe calls and so
     * do nothing then.
     */
    var playerView: AnimPlayer? = null
    var listener: AnimPlayerCallback? = null
    /** Hears the same steps as listener, for the screens that set one with setListener. */
    private var stepListener: unnamed.Callback3? = null
    /**
     * setupForType copies the loop count, scale type, looping flag, stop percentage and size from
     * here onto each new child.
     */
    val options = AnimPlayer.AnimPlayConfig()
    private var shortDelay: Long = 0
    private var longDelay: Long = 0

    /**
     * Runs at once on the main looper, otherwise posts, so calls from LoadCallback's executor
     * touch views only on the main thread; a posted action runs after the caller has moved on.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            mainHandler.post { action.invoke() }
        }
    }

    init {
        readAttributes(attrs)
        val ta = getContext().obtainStyledAttributes(attrs, AttrIds2.anim_view, defStyleAttr, 0)
        options.loop = ta.getInt(0, options.loop)
        ta.recycle()
        shortDelay = 300
        longDelay = 400
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = getContext().obtainStyledAttributes(attrs, AttrIds2.RatioLayout)
            aspectRatio = a.getFloat(0, aspectRatio)
            a.recycle()
        }
    }

    fun setListener(listener: unnamed.Callback3?) {
        stepListener = listener
    }

    /**
     * Releases only the child, leaving source and lastPath as they are, unlike release.
     */
    fun stopDelegate() {
        runOnMainThread { playerView?.release() }
    }

    override fun onMessage(msg: String?) {
        runOnMainThread { msg?.let { listener?.onMessage(it); stepListener?.onMessage(it) } }
    }

    override fun release() {
        source = ""
        lastPath = ""
        runOnMainThread { playerView?.release() }
    }

    override fun onStart() {
        runOnMainThread { listener?.onStart(); stepListener?.onStart() }
    }

    /**
     * Also stored as options.autoPlay, which setupForType passes to setLooping on the next child.
     */
    override fun setLooping(loop: Boolean) {
        playerView?.setLooping(loop)
        options.autoPlay = loop
    }

    /**
     * If no child takes the scale, because none exists or it returned false, the percentage is
     * kept as options.stopPercentage for the next child.
     */
    override fun applyScale(percentage: Float): Boolean {
        val consumed = playerView?.applyScale(percentage) ?: false
        if (!consumed) {
            options.stopPercentage = percentage
        }
        return consumed
    }

    override val view: View get() = playerView?.view ?: this

    override fun bindSource(type: FileExtensions.ImageFormat): Boolean = playerView?.bindSource(type) ?: false
    /**
     * A missing child counts as not playing.
     */
    override val isPlaying: Boolean get() = visibility == VISIBLE && playerView?.isPlaying == true
    override fun setScaleType(type: ImageView.ScaleType) {
        options.scaleType = type
        playerView?.setScaleType(type)
    }

    override fun play(path: String, info: AnimPlayer.PlayDynamicInfo?) {
        source = ""
        // A repeat of the current path while visible and playing only re-sends onStart instead of
        // restarting.
        if (path == lastPath && isPlaying && visibility == VISIBLE) { onStart(); return }
        stopDelegate()
        lastPath = path
        setupForType(FileExtensions.resolveType(path))
        // setupForType also goes through runOnMainThread, so off the main thread both blocks are
        // posted in order and the child exists before this block runs.
        runOnMainThread {
            // playerView is still null when setupForType found no player for the type, so the
            // request ends at once with onComplete.
            if (playerView != null) {
                playerView?.setLoopCount(options.loop); playerView?.play(path, info)
            } else {
                listener?.onComplete(); stepListener?.onComplete()
            }
        }
    }

    /**
     * Same steps as play, but the caller gives the type instead of having it resolved from the
     * path.
     */
    override fun playWithSource(path: String, resType: FileExtensions.ImageFormat, info: AnimPlayer.PlayDynamicInfo?) {
        source = ""
        if (path == lastPath && isPlaying && visibility == VISIBLE) { onStart(); return }
        stopDelegate()
        lastPath = path
        setupForType(resType)
        runOnMainThread {
            if (playerView != null) {
                playerView?.setLoopCount(options.loop); playerView?.playWithSource(path, resType, info)
            } else {
                listener?.onComplete(); stepListener?.onComplete()
            }
        }
    }

    override fun setLoopCount(loop: Int) {
        options.loop = loop
        playerView?.setLoopCount(loop)
    }

    override fun onComplete() {
        runOnMainThread { listener?.onComplete(); stepListener?.onComplete() }
    }

    override fun onError() {
        runOnMainThread { listener?.onError(); stepListener?.onError() }
    }

    override fun onMeasure(widthSpec: Int, heightMeasureSpec: Int) {
        // A set options.maxWidth caps the width the parent offers.
        val max = options.maxWidth
        // The mode stays EXACTLY only if the parent asked for EXACTLY, otherwise it becomes
        // AT_MOST; for example a max of 600 against AT_MOST 800 gives AT_MOST 600.
        val widthMeasureSpec = if (max > 0 && MeasureSpec.getSize(widthSpec) > max) MeasureSpec.makeMeasureSpec(max,
            if (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST) else widthSpec
        // Height then follows width whatever heightMeasureSpec says: width 800 with ratio 0.5
        // gives EXACTLY 800 by 400.
        if (aspectRatio > 0) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val h = (w * aspectRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setScaleX(scaleX: Float) { super.setScaleX(scaleX) }

    override fun setScaleY(scaleY: Float) { super.setScaleY(scaleY) }

    fun load(source: Any?) { loadSource(source, null) }

    /**
     * A new or null source first releases the child and clears lastPath and source, so a pending
     * download for the old URL is no longer current; a null source stops there, while an equal
     * source skips the release but still plays again.
     */
    fun loadSource(source: Any?, info: AnimPlayer.PlayDynamicInfo?) {
        if (source == null || source != this.source) {
           release()
           lastPath = null
           this.source = null
           if (source == null) {
              return
           }
        }
        this.source = source
        // An Int is turned into its decimal text and played as PNG.
        if (source is Int) playWithSource(source.toString(), FileExtensions.ImageFormat.PNG, info)
        else if (source is String) {
           // Web URLs are fetched through the cache; source keeps the URL so LoadCallback can
           // match it when the download ends.
           if (StringFormatter.isWebUrl(source)) {
              ResourceCache.getInstance().queryAsync(source, LoadCallback(source, this, info))
           } else if (StringFormatter.toIntOrDefault(source, 0) != 0) {
              playWithSource(source.toString(), FileExtensions.ImageFormat.PNG, info)
           } else {
              try {
                 // Assets go through play, which resolves the type from the cropped path;
                 // drawables play as PNG; files and unmatched strings get their type from the
                 // path.
                 when (ResourceSource.fromPath(source)) {
                    ResourceSource.ASSETS -> { val relfilePath = ResourceSource.ASSETS.crop(source); play(relfilePath, info) }
                    ResourceSource.DRAWABLE -> { val id = ResourceSource.DRAWABLE.crop(source); playWithSource(id, FileExtensions.ImageFormat.PNG, info) }
                    ResourceSource.FILE -> { val path = ResourceSource.FILE.crop(source); loadWithAutoType(path, info) }
                    ResourceSource.HTTPS, ResourceSource.HTTP -> ResourceCache.getInstance().queryAsync(source, LoadCallback(source, this, info))
                    else -> loadWithAutoType(source, info)
                 }
              } catch (ex: Exception) {
                 try {
                    loadWithAutoType(source, info)
                 } catch (_: Exception) { }
                 Logger2.error(StringResolver.decode("OgYeTwcRIEAbGSkfABJ4ABUW="), ex)
              }
           }
        }
     }
    fun setDataSource(source: String) { playPath(source) }

    fun loadWithAutoType(path: String, info: AnimPlayer.PlayDynamicInfo?) {
        playWithSource(path, FileExtensions.resolveType(path), info)
    }

    fun computeDelay(delay: Long): Long {
        // Both delays are added, for example 1000 gives 1000 + 400 + 300 = 1700.
        val total = delay + longDelay + shortDelay
        logDelay(total)
        return total
    }

    fun logDelay(p: Long) { Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", p)) }

    /**
     * Reuses the current child when its bindSource accepts the type; otherwise removes it and
     * builds a new one, leaving none for types other than VAP, SVGA and PNG. A new child is added
     * at options.width and options.height and given every kept option, so settings made while no
     * child existed still apply.
     */
    fun setupForType(type: FileExtensions.ImageFormat) {
        runOnMainThread {
            setPaddingRelative(0, 0, 0, 0)
            if (playerView == null || !playerView!!.bindSource(type)) {
                if (playerView != null) {
                    removeView(playerView?.view); playerView = null
                }
                if (playerView == null) {
                    when (type) {
                        FileExtensions.ImageFormat.VAP -> playerView = VapView(getContext(), this)
                        FileExtensions.ImageFormat.SVGA, FileExtensions.ImageFormat.PNG -> playerView = PngSvgaView(getContext(), this)
                        else -> {}
                    }
                }
                if (playerView != null) {
                    addView(playerView?.view, options.width, options.height)
                    playerView?.setLoopCount(options.loop); playerView?.setScaleType(options.scaleType)
                    playerView?.setLooping(options.autoPlay); playerView?.applyScale(options.stopPercentage)
                }
            }
            setVisibility(VISIBLE)
        }
    }

    /**
     * Holds the view weakly, so a pending download does not keep a discarded view reachable.
     */
    class LoadCallback(
        private val url: String,
        view: MediaProxyView,
        private val callback: AnimPlayer.PlayDynamicInfo?
    ) : ResourceCache.DownloadCallback {
        private val viewRef = WeakReference(view)
        /**
         * Used only by this class's computeDelay.
         */
        private var shortDelay: Long = 300
        private var longDelay: Long = 400

        companion object {
            // Plays the downloaded file if this request is still the view's current source; releases the view on failure.
            @JvmStatic
            fun resolveAndLoad(url: String?, request: LoadCallback) {
                // Inside run, return@run jumps to the release below, while a plain return leaves
                // without releasing: an empty cache path or a handled result returns, and a failed
                // path lookup or type parse releases.
                run {
                    val path = try {
                        ResourceCache.getCachePath(url)
                    } catch (e: Exception) {
                        return@run
                    }
                    if (TextUtils.isEmpty(path)) {
                        return
                    }
                    val format = try {
                        // The format comes from a query parameter of the request URL, normalised
                        // and then mapped by name.
                        val type = Uri.parse(request.url).getQueryParameter(StringResolver.decode("ABMIehAABA==="))
                        FileExtensions.ImageFormat.fromName(StringFormatter.normalizeValue(type))
                    } catch (ex: Exception) {
                        return@run
                    }
                    val info = request.callback
                    try {
                        // Without dynamic info, lookup gets an empty file name and false.
                        val fileName = if (info != null) {
                            info.showInfo?.fileName ?: ""
                        } else ""
                        val rnd = if (info != null) {
                            if (info.showInfo?.random ?: false) true else false
                        } else false
                        val res = FileExtensions.lookup(path, format, fileName, rnd)
                        val view = request.viewRef.get()
                        // loadWithAutoType resets source to the empty string, so source is set
                        // back to the URL afterwards to keep this request current.
                        if (res != null && res.first.exists() && request.isCurrent()) {
                            if (view != null) {
                                view.loadWithAutoType(res.first.canonicalPath, info)
                            }
                            if (view != null) {
                                view.source = request.url
                            }
                        } else {
                            // A missing result releases the view only while this request is
                            // current, leaving a newer load alone.
                            if (request.isCurrent() && view != null) {
                                view.release()
                            }
                        }
                        return
                    } catch (e: Exception) {
                    }
                }
                // Reached after return@run or after an exception inside the lookup block.
                val view = request.viewRef.get()
                if (request.isCurrent() && view != null) {
                    view.release()
                }
            }
        }

        /**
         * Failure releases the view only while its source is still this URL; success moves the
         * lookup onto the cached executor.
         */
        override fun onResult(success: Boolean, path: String?) {
            if (!success) {
                if (url == viewRef.get()?.source) viewRef.get()?.release()
                return
            }
            ExecutorUtils.executeOnCachedExecutor { resolveAndLoad(path, this) }
        }

        /**
         * False once the view has been collected or its source has changed.
         */
        fun isCurrent(): Boolean {
            val view = viewRef.get() ?: return false
            return url == view.source
        }

        fun computeDelay(delay: Long): Long {
            val total = delay + longDelay + shortDelay
            logDelay(total)
            return total
        }

        fun logDelay(p: Long) { Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", p)) }
    }

}

/*
 * Draws a round button made of a background, a progress pie, an inset ring and a centred icon.
 * While playing is true, it runs a 50 ms ticker on a background executor. playFile and selection
 * both start the ticker, and each run claims a new id from tickerId so that an older loop stops
 * without touching shared state. Progress goes to the RecordProgressListener on each tick, and the
 * end of a run reports either onFinished or zero progress, depending on mode. Icons load off the
 * main thread and appear through postInvalidate, while onMeasure recomputes every rect from the
 * measured size.
 */
package selraren.greater.safely.keypath

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.View

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R

import unnamed.AudioController
import unnamed.Dimens
import unnamed.ExecutorUtils
import unnamed.ImageConfig
import unnamed.ImageLoader
import unnamed.RecordProgressListener
import unnamed.ResourceUtils
import unnamed.StringResolver

class SpotlightmgrView(context: Context, attrs: AttributeSet?) : View(context, attrs), Runnable,
    MediaPlayer.OnErrorListener, View.OnClickListener {
    internal var viewWidth = 0
    internal var viewHeight = 0
    /**
     * Elapsed milliseconds of the current run, advanced in steps of 50 by run and compared with
     * durationMs.
     */
    internal var progress = 0
    internal var durationMs = 30 * 1000
    internal var bitmap: Bitmap? = null
    internal var playing = false
    internal var ringAlpha = 0
    internal var ringInset = 0
    internal var ringColorRes = 0
    private var listener: RecordProgressListener? = null
    /**
     * Works as a generation counter: each run increments it and keeps going only while its own
     * value is still current.
     */
    private val tickerId = AtomicInteger()
    /**
     * In run, mode 0 stops the player when the duration is reached and mode 1 ends with
     * onFinished; any other mode ends with onProgress(0).
     */
    internal var mode = 0
    internal val paint = Paint()
    internal val backgroundRect = RectF(0f, 0f, 0f, 0f)
    internal val progressRect = RectF(0f, 0f, 0f, 0f)
    internal val iconRect = RectF(0f, 0f, 0f, 0f)
    internal val innerRect = RectF(0f, 0f, 0f, 0f)
    /**
     * The AudioController is built by PlayerSupplier on first access.
     */
    private val playerLazy = lazy(PlayerSupplier)
    private val player: AudioController by playerLazy

    init {
        paint.isAntiAlias = true
        val dbPaint = Paint()
        dbPaint.isAntiAlias = true
        dbPaint.isDither = true
        dbPaint.strokeWidth = Dimens.dp(1f).toFloat()
        dbPaint.style = Paint.Style.FILL_AND_STROKE
        dbPaint.color = ResourceUtils.getColorRes(Strategycentertadvappinfo.getContext(),R.color.iguana_red2)
        setOnClickListener(this)
    }

    /**
     * Loads the 27 x 40 dp icon on a worker thread and centres it; with viewWidth 100 and an icon
     * 40 wide, left is 30 and right is 70. If the icon loads before the first measure, onMeasure
     * centres it again.
     */
    fun scheduleRefresh() {
        ExecutorUtils.executeOnCachedExecutor(Runnable {
            val options = ImageConfig.Builder().size(Dimens.dp(27f), Dimens.dp(40f)).scale(true).build()
            val icon = ImageLoader.getInstance().loadBitmap(R.drawable.iguana_voice_record, options)
            if (icon != null) {
                bitmap = icon
                iconRect.left = (viewWidth - icon.width) / 2f
                iconRect.top = (viewHeight - icon.height) / 2f
                iconRect.right = (icon.width + viewWidth) / 2f
                iconRect.bottom = (icon.height + viewHeight) / 2f
            }
            postInvalidate()
        })
    }

    fun playFile(path: String?) {
        if (path == null) {
            return
        }
        // Below API 26, nothing plays and no ticker starts, and playing keeps its previous value.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        player.start(File(path))
        playing = true
        // The view itself is the Runnable, so this starts a new ticker run.
        ExecutorUtils.executeOnCachedExecutor(this)
    }

    fun setListener(listener: RecordProgressListener?) {
        this.listener = listener
    }

    fun configure(mode: Int, durationMs: Int, ringAlpha: Int, ringInset: Int, ringColorRes: Int) {
        progress = 0
        this.mode = mode
        this.ringAlpha = ringAlpha
        this.ringInset = ringInset
        this.ringColorRes = ringColorRes
        this.durationMs = durationMs
        // Update inner rectangle
        innerRect.left = Dimens.dp(ringInset.toFloat()).toFloat()
        innerRect.top = Dimens.dp(ringInset.toFloat()).toFloat()
        innerRect.right = (viewWidth - Dimens.dp(ringInset.toFloat())).toFloat()
        innerRect.bottom = (viewHeight - Dimens.dp(ringInset.toFloat())).toFloat()
        if (mode == 1) {
            // The result is not used
            AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        }
        postInvalidate()
    }

    fun stop() {
        player.stop()
        playing = false
    }

    override fun onClick(v: View) {
        // Toggles between starting and stopping through setSelected.
        setSelected(!playing)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until an icon bitmap has loaded.
        if (bitmap == null) {
            return
        }
        val paint: Paint = paint
        paint.color = getResources().getColor(R.color.iguana_white)
        paint.alpha = 127
        // Radii of half the width and half the height make each rounded rect an oval, which
        // becomes a circle when the view is square.
        canvas.drawRoundRect(backgroundRect, (1f * viewWidth) / 2, (1f * viewHeight) / 2, paint)

        paint.color = getResources().getColor(R.color.iguana_t2)
        paint.alpha = 255
        // The sweep starts at the top (-90 degrees) and grows with progress; 15000 of 30000 ms
        // gives 180 degrees.
        canvas.drawArc(progressRect, -90f, progress * 360 / durationMs.toFloat(), true, paint)
        paint.color = getResources().getColor(ringColorRes)
        paint.alpha = ringAlpha
        // Drawn over the pie, so at full alpha only the inset band of the pie stays visible.
        canvas.drawRoundRect(innerRect, (1f * viewWidth) / 2, (1f * viewHeight) / 2, paint)

        paint.alpha = 255
        canvas.drawBitmap(bitmap!!, null, iconRect, paint)
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call a
        // completion listener.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getMeasuredWidth()
        viewHeight = getMeasuredHeight()
        backgroundRect.left = 0f
        backgroundRect.top = 0f
        backgroundRect.right = viewWidth.toFloat()
        backgroundRect.bottom = viewHeight.toFloat()

        innerRect.left = Dimens.dp(ringInset.toFloat()).toFloat()
        innerRect.top = Dimens.dp(ringInset.toFloat()).toFloat()
        innerRect.right = (viewWidth - Dimens.dp(ringInset.toFloat())).toFloat()
        innerRect.bottom = (viewHeight - Dimens.dp(ringInset.toFloat())).toFloat()

        val icon = bitmap
        if (icon != null) {
            iconRect.left = (viewWidth - icon.width) / 2f
            iconRect.top = (viewHeight - icon.height) / 2f
            iconRect.right = (viewWidth + icon.width) / 2f
            iconRect.bottom = (viewHeight + icon.height) / 2f
        }

        progressRect.left = 0f
        progressRect.top = 0f
        progressRect.right = viewWidth.toFloat()
        progressRect.bottom = viewHeight.toFloat()
    }

    override fun run() {
        // Each tick sleeps 50 ms before adding 50, so with durationMs 60000 the limit is reached
        // after 1200 ticks.
        val id = tickerId.incrementAndGet()
        progress = 0
        try {
            while (playing && id == tickerId.get()) {
                Thread.sleep(50)
                // Checked again after sleeping so that a superseded run neither adds a step nor
                // reports progress.
                if (id != tickerId.get()) break
                progress += 50
                listener?.onProgress(progress)
                postInvalidate()
                // Clearing playing ends the loop at its next check, and the reset code below then
                // runs.
                if (progress >= durationMs) {
                    playing = false
                    if (mode == 0) {
                        player.stop()
                    }
                }
            }
        } catch (e: Exception) {
            // An interrupted sleep or an exception from the listener lands here and falls through
            // to the reset below.
            e.printStackTrace()
        }
        // Unless a newer ticker has started, runs however the loop ends, including on exception.
        // It resets progress, then mode 1 calls `onFinished` and all other modes report progress 0.
        if (id != tickerId.get()) return
        playing = false
        progress = 0
        if (mode == 1) {
            listener?.onFinished()
        } else {
            listener?.onProgress(0)
        }
        postInvalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // super.setSelected has already run, so the selected state changes even when this
            // returns early.
            if (player.isRunning()) {
                return
            }
            playing = true
            // Starts a new ticker and swaps in the 36 dp recording icon.
            ExecutorUtils.executeOnCachedExecutor(this)
            ExecutorUtils.executeOnCachedExecutor(Runnable {
                val options = ImageConfig.Builder().size(Dimens.dp(36f), Dimens.dp(36f)).scale(true).build()
                val icon = ImageLoader.getInstance().loadBitmap(R.drawable.iguana_recording_grey, options)
                if (icon != null) {
                    bitmap = icon
                    iconRect.left = (viewWidth - icon.width) / 2f
                    iconRect.top = (viewHeight - icon.height) / 2f
                    iconRect.right = (icon.width + viewWidth) / 2f
                    iconRect.bottom = (icon.height + viewHeight) / 2f
                }
                postInvalidate()
            })
            listener?.onStarted()
        } else {
            // Clearing playing makes the running ticker leave its loop and reset progress; the 24
            // dp idle icon is loaded next.
            playing = false
            player.stop()
            ExecutorUtils.executeOnCachedExecutor(Runnable {
                val options = ImageConfig.Builder().size(Dimens.dp(24f), Dimens.dp(24f)).scale(true).build()
                val icon = ImageLoader.getInstance().loadBitmap(R.drawable.iguana_chat_talkview_ic, options)
                if (icon != null) {
                    bitmap = icon
                    iconRect.left = (viewWidth - icon.width) / 2f
                    iconRect.top = (viewHeight - icon.height) / 2f
                    iconRect.right = (icon.width + viewWidth) / 2f
                    iconRect.bottom = (icon.height + viewHeight) / 2f
                }
                postInvalidate()
            })
        }
    }

    private val delayStep: Long = 400L
    private val delayBase: Long = 300L
    fun computeDelay(base: Long): Long {
        // Returns base plus 700, so base 100 gives 800, and logs the value before returning it.
        val delay = base + delayBase + delayStep
        logDelay(delay)
        return delay
    }
    fun logDelay(ms: Long) { android.util.Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms)) }
}

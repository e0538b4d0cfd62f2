/*
 * Shows a heartbeat game result as an SVGA animation and lets the user save a snapshot of it.
 * Runtime-built bitmaps replace the animation's placeholder images. The result must be supplied
 * through newInstance or setResult before the view is created. onViewCreated fills the text views
 * and puts a captured value bitmap, a level title bitmap, and the names and asynchronously loaded
 * avatars of both sides into bitmapHolder. It then decodes the level's asset and plays it with
 * that holder. Saving snapshots frameInfo on the main thread, writes a PNG on a background
 * executor and posts a toast back to the main thread.
 */
package unnamed

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import selraren.greater.presponse.documents.headed.HeartbeatGameResult
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView
import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R

class HeartbeatShareDialog : BaseDialogFragment2() {
    /**
     * These lookups are lazy and go through requireView, so they may only be touched once
     * onCreateView has returned a view; earlier access throws.
     */
    val frameInfo by lazy { requireView().findViewById<FrameLayout>(R.id.iguana_ffInfo)!! }
    val infoText by lazy { requireView().findViewById<TextView>(R.id.iguana_tvInfo)!! }
    val saveText by lazy { requireView().findViewById<TextView>(R.id.iguana_tvSave)!! }
    val infoTextSecond by lazy { requireView().findViewById<TextView>(R.id.iguana_tvInfo1)!! }
    private val svgaImage by lazy { requireView().findViewById<PlatformbasesourcedatainfoView>(R.id.iguana_svgaImae)!! }
    private val closeIcon by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivClose)!! }
    private val valueText by lazy { requireView().findViewById<TextView>(R.id.iguana_tvValue)!! }
    /**
     * Avatar loads are capped at 65 dp square, converted to pixels once when the fragment is
     * constructed.
     */
    private val imageOptions = ImageConfig.Builder().setMaxSize(Dimens.dpToPx(65.0f), Dimens.dpToPx(65.0f)).build()
    /**
     * Every image-producing step writes into this one holder, and the same instance is handed to
     * ProgressDrawable. Images keyed here stand in for the animation's own images under those
     * keys.
     */
    val bitmapHolder = SVGADynamicEntity()


    /**
     * Held only in this field, not in arguments, so a fragment recreated by the platform starts
     * with null here and dismisses itself in onViewCreated.
     */
    private var result: HeartbeatGameResult? = null
    /**
     * Both delays are read only by computeTotalDelay.
     */
    private var shortDelay = 300L
    private var longDelay = 400L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window or its attributes are null, the base dialog's sizing is left as it is.
        dialog.window?.attributes?.apply {
            // 设置宽高为 WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.iguana_kroom_fragment_heartbeat_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveText.text = ResourceUtils.getString(R.string.iguana_save_photos)

        // Listeners are attached before the null check, so they exist even on the path that
        // dismisses at once.
        saveText.setOnClickListener(::handleCloseClick)
        closeIcon.setOnClickListener(::handleDismissClick)

        if (result == null) {
            dismissAllowingStateLoss()
            return
        }
        // Both info views get the same text: the time of day when the view was created and the
        // current room id.
        infoText.text =
            StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_kroom_heartbeat_info),
                TimeFormatter.formatTimeOfDay(System.currentTimeMillis()),
                RoomController.getInstance().getRoomId()
            )
        infoTextSecond.text = infoText.text
        result?.apply {
            valueText.text = value.toString()
            // Once laid out, the rendered value text is captured as a bitmap
            valueText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the capture runs only on the first
                    // layout pass; later layouts do not recapture.
                    valueText.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    valueText.isDrawingCacheEnabled = true
                    val cache = valueText.drawingCache
                    // createBitmap copies the cache so the copy outlives destroyDrawingCache
                    // below; a null cache means no value image is set.
                    val bitmap = cache?.let { bmp -> Bitmap.createBitmap(bmp) }
                    valueText.destroyDrawingCache()
                    bitmap?.let {
                        bitmapHolder.setDynamicImage(it, StringResolver.decode("BwQTWls=="))
                    }
                }
            })

            // first is the title string resource and second is the asset path decoded further
            // down.
            val levelPair = levelToLabel(level)
            val titleText = ResourceUtils.getString(levelPair.first)
            val titleBitmap = BitmapUtils.createTextBitmap(
                titleText,
                ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white),
                480, 48, 40, true, Paint.Align.CENTER
            )
            bitmapHolder.setDynamicImage(titleBitmap, StringResolver.decode("BwQTWl0=="))

            // Each side is optional; a null side leaves its name and avatar keys unset, so the
            // animation keeps its own images there.
            left?.let {
                val nameBitmap = BitmapUtils.createSizedTextBitmap(
                    StringFormatter.truncate(it.name, 12, StringResolver.decode("XU9F=")),
                    ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white),
                    135, 19, 20
                )
                bitmapHolder.setDynamicImage(nameBitmap, StringResolver.decode("BwQTWg==="))
                // The avatar URL is null when extra is null; only onItem does anything, so start
                // and stop events are ignored.
                ImageLoader.getInstance().loadBitmapAsync(
                    it.extra?.avatarUrl,
                    imageOptions,
                    object : NoOpListener<Any>() {
                        override fun onStart() {}
                        override fun onStop() {}
                        override fun onItem(item: Any) {
                            onBitmap(item as Bitmap)
                        }

                        // Runs whenever the loader delivers an item, possibly after the animation
                        // has started playing.
                        private fun onBitmap(bitmap: Bitmap) {
                            bitmapHolder.setDynamicImage(bitmap, StringResolver.decode("MhcKWggC="))
                        }
                    }
                )
            }
            // Mirrors the left branch but uses its own name and avatar keys.
            right?.let {
                val nameBitmap = BitmapUtils.createSizedTextBitmap(
                    StringFormatter.truncate(it.name, 12, StringResolver.decode("XU9F=")),
                    ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_pure_white),
                    135, 19, 20
                )
                bitmapHolder.setDynamicImage(nameBitmap, StringResolver.decode("BwQTWlg=="))
                ImageLoader.getInstance().loadBitmapAsync(
                    it.extra?.avatarUrl,
                    imageOptions,
                    object : NoOpListener<Any>() {
                        override fun onStart() {}
                        override fun onStop() {}
                        override fun onItem(item: Any) {
                            onBitmap(item as Bitmap)
                        }

                        private fun onBitmap(bitmap: Bitmap) {
                            bitmapHolder.setDynamicImage(bitmap, StringResolver.decode("MhcKWggCUA==="))
                        }
                    }
                )
            }

            // Parsing completes through the callback, so the view may be gone by then; the null
            // check avoids requireView throwing on a destroyed view.
            val byteCodec = SVGAParser(requireContext())
            byteCodec.decodeFromAssets(levelPair.second, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (this@HeartbeatShareDialog.view == null) return
                    val drawable = ProgressDrawable(videoItem, bitmapHolder)
                    svgaImage.setImageDrawable(drawable)
                    svgaImage.play()
                }

                // A decode failure closes the dialog instead of showing it without animation.
                override fun onError() {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * The save button is wired here, so a tap captures and saves the frame rather than closing the
     * dialog.
     */
    private fun handleCloseClick(view: View) {
        captureFrame()
    }

    private fun handleDismissClick(view: View) {
        dismissAllowingStateLoss()
    }


    /**
     * Levels 1 to 3 map to their own string and asset. Any other value, including 0 or a negative
     * number, falls back to res_0. For example, level 2 yields res_2 and its path.
     */
    fun levelToLabel(level: Int): Pair<Int, String> {
        return when (level) {
            1 -> Pair(
                R.string.iguana_kroom_heartbeat_success_res_1,
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErCh4AB0I2QU9dBBMY=")
            )

            2 -> Pair(
                R.string.iguana_kroom_heartbeat_success_res_2,
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErCh4AB0I2Qk9dBBMY=")
            )

            3 -> Pair(
                R.string.iguana_kroom_heartbeat_success_res_3,
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErCh4AB0I2Q09dBBMY=")
            )

            else -> Pair(
                R.string.iguana_kroom_heartbeat_success_res_0,
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErCh4AB0I2QE9dBBMY=")
            )
        }
    }

    fun captureFrame() {
        // infoText is shown only for the capture and made invisible again, so the saved image
        // contains it while the live dialog does not.
        infoText.setVisibility(View.VISIBLE)
        frameInfo.setDrawingCacheEnabled(true)
        val cache = frameInfo.getDrawingCache() ?: null
        // The copy survives destroyDrawingCache; if the cache is null, nothing is saved and no
        // toast appears.
        val bitmap = cache?.let { Bitmap.createBitmap(it) }

        frameInfo.destroyDrawingCache()
        infoText.setVisibility(View.INVISIBLE)

        bitmap?.let {
            // The same bitmap is passed as both arguments, so it is saved first and then recycled.
            ExecutorUtils.executeOnCachedExecutor(Runnable { saveArtwork(it, it) })
        }
    }

    /**
     * Has effect only if called before onViewCreated runs; later calls are never read.
     */
    fun setResult(res: HeartbeatGameResult) {
        result = res
    }

    /**
     * With delay 100 the total is 300 + 400 + 100 = 800, which is logged and then returned.
     */
    fun computeTotalDelay(delay: Long): Long {
        val total = shortDelay + longDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    companion object {
        @JvmStatic
        fun saveArtwork(artwork: Bitmap, target: Bitmap) {
            val success =
                BitmapUtils.saveBitmap(
                    Strategycentertadvappinfo.getInstance(),
                    artwork,
                    Bitmap.CompressFormat.PNG
                )
            // The isRecycled check keeps a bitmap that has already been recycled from being
            // recycled again.
            if (!target.isRecycled) {
                target.recycle()
            }
            MainThread.postToMainThread(Runnable { showSaveResult(success) })
        }

        /**
         * Toasts use the application instance, so they do not depend on the dialog still being
         * shown.
         */
        private fun showSaveResult(success: Boolean) {
            if (success) {
                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    R.string.iguana_save_artwork_success
                )
            } else {
                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    R.string.iguana_save_artwork_fail
                )
            }
        }

        fun newInstance(res: HeartbeatGameResult): HeartbeatShareDialog {
            // The arguments bundle stays empty; the result travels only through setResult.
            val args = Bundle()
            val result = HeartbeatShareDialog()
            result.arguments = args
            result.setResult(res)
            return result
        }
    }
}

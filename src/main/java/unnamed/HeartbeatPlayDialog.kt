/*
 * Shows a full-screen, non-cancelable dialog that plays a level-dependent SVGA animation for a
 * heartbeat result, then closes itself. create stores the result and listeners on the instance.
 * onViewCreated draws the value text, a success line and each side's name and avatar into bitmaps
 * on one SVGADynamicEntity. It then parses the asset and starts playback with that entity.
 * Playback finishing, a parse error or a missing result dismiss the dialog, while the close button
 * reports a cancel instead of a dismiss.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import selraren.greater.presponse.documents.headed.HeartbeatGameResult as HeartbeatResult
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView as SvgaPlayerView
import selraren.greater.safely.App

import sak.ipa.rty.R

class HeartbeatPlayDialog : BaseDialogFragment2() {
    /**
     * Forwarded from onDismiss; dismissFromCancel clears it so that a user close reaches only the
     * cancel listener.
     */
    var dismissListener5: DialogInterface.OnDismissListener? = null
    var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Held only on the instance and not in the arguments, so it is null after the system recreates
     * the fragment, and onViewCreated then dismisses at once.
     */
    var result: HeartbeatResult? = null

    /**
     * Resolved lazily through requireView, so touching these views before onCreateView has
     * returned a view throws.
     */
    private val svgaView by lazy { requireView().findViewById<SvgaPlayerView>(R.id.iguana_svgaImae) }
    private val closeView by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivClose) }
    private val valueView by lazy { requireView().findViewById<TextView>(R.id.iguana_tvValue) }

    /**
     * Caps avatar loads at 65 dp in both directions.
     */
    private val cacheOptions = ImageConfig.Builder().setMaxSize(Dimens.toDp(65f), Dimens.toDp(65f)).build()
    /**
     * Shared store of keyed dynamic images; the text and avatar callbacks write to it and the SVGA
     * drawable reads from it.
     */
    val bitmapSaver = SVGADynamicEntity()

    private var shortDelay: Long = 300
    private var longDelay: Long = 400

    companion object {
        /**
         * The arguments stay an empty bundle; the result and both listeners are set as plain
         * fields.
         */
        fun create(result: HeartbeatResult, cancelListener: DialogInterface.OnCancelListener?, dismissListener5: DialogInterface.OnDismissListener?): HeartbeatPlayDialog {
            val args = Bundle()
            val fragment = HeartbeatPlayDialog()
            fragment.arguments = args
            fragment.result = result
            fragment.dismissListener5 = dismissListener5
            fragment.cancelListener = cancelListener
            return fragment
        }
    }

    /**
     * Adds 700 to base and logs the total, so a base of 100 yields 800.
     */
    fun computeDelay(base: Long): Long {
        val totalDelay = base + shortDelay + longDelay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delay: Long) {
        Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.iguana_kroom_fragment_heartbeat_play_res, container, false)

    /**
     * Calls the stored dismiss listener after the framework dismissal; the listener is null when
     * the close button was used.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener5?.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full-screen window with no dimming behind it.
        dialog.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            dimAmount = 0f
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // The extra window attributes are applied only on API 28 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowAttrsApi28.update(this)
            }
        }
        // Back presses and outside touches do not close it; only the close button, the end of the
        // animation, a parse error or a null result do.
        isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeView.setOnClickListener { dismissFromCancel() }
        svgaView.setAnimationListener(object : AnimationListener {
            // Closes itself once playback ends; state loss is allowed so the call still works if
            // the host has already saved its state.
            override fun onFinished() = dismissAllowingStateLoss()

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onRepeat() {
            }

            override fun onPause() {
            }
        })
        // A local copy lets the smart cast hold for the mutable property.
        val result = result
        if (result == null) {
            dismissAllowingStateLoss()
            return
        }
        valueView.text = result.value.toString()
        // Snapshot the laid-out value text into a bitmap for the animation.
        Dimens.addGlobalLayoutListener(valueView, object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the snapshot runs only once, on the first layout after the text
                // is set.
                valueView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                valueView.isDrawingCacheEnabled = true
                // A null drawing cache leaves this key without an image.
                val bitmap = valueView.drawingCache?.let { Bitmap.createBitmap(it) }
                valueView.destroyDrawingCache()
                bitmap?.let { bitmapSaver.setDynamicImage(it, "BwQTWls==".decode()) }
            }
        })
        // The level picks both the success string and the animation asset; see heartbeatTextFor.
        val (textRes, assetName) = heartbeatTextFor(result.level)
        val successText = ResourceUtils.getString(textRes)
        val whiteTextBitmap = BitmapUtils.createTextBitmap(successText, ResourceUtils.getColorRes(App.getContext(), R.color.iguana_pure_white), 690, 76, 60, true, Paint.Align.CENTER)
        bitmapSaver.setDynamicImage(whiteTextBitmap, "BwQTWl0==".decode())
        // Each side is optional; a null user leaves its name and avatar slots unset.
        result.left?.let { user ->
            val textBitmap = BitmapUtils.createSizedTextBitmap(StringFormatter.truncate(user.name, 12, "XU9F=".decode()), ResourceUtils.getColorRes(App.getContext(), R.color.iguana_pure_white), 170, 24, 24)
            bitmapSaver.setDynamicImage(textBitmap, "BwQTWg===".decode())
            // The avatar arrives asynchronously and may land before or after playback starts,
            // since it writes into the same entity the drawable holds.
            ImageLoader.getInstance().loadBitmapAsync(user.extra?.avatarUrl, cacheOptions, object : NoOpListener<Bitmap>() {
                override fun onItem(value: Bitmap) = saveBitmap(value)

                override fun onStart() {
                }

                override fun onStop() {
                }

                private fun saveBitmap(bitmap: Bitmap) = bitmapSaver.setDynamicImage(bitmap, "MhcKWggC=".decode())
            })
        }
        result.right?.let { user ->
            val textBitmap: Bitmap = BitmapUtils.createSizedTextBitmap(StringFormatter.truncate(user.name, 12, "XU9F=".decode()), ResourceUtils.getColorRes(App.getContext(), R.color.iguana_pure_white), 170, 24, 24)
            bitmapSaver.setDynamicImage(textBitmap, "BwQTWlg==".decode())
            ImageLoader.getInstance().loadBitmapAsync(user.extra?.avatarUrl, cacheOptions, object : NoOpListener<Bitmap>() {
                override fun onItem(value: Bitmap) = saveBitmap(value)

                override fun onStart() {
                }

                override fun onStop() {
                }

                private fun saveBitmap(bitmap: Bitmap) = bitmapSaver.setDynamicImage(bitmap, "MhcKWggCUA===".decode())
            })
        }
        // Parsing is asynchronous; on success a drawable pairing the video with bitmapSaver is
        // shown and started, and on error the dialog closes.
        SVGAParser(requireContext()).decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = ProgressDrawable(videoItem, bitmapSaver)
                svgaView.setImageDrawable(drawable)
                svgaView.start()
            }

            override fun onError() {
                dismissAllowingStateLoss()
            }
        })
    }

    // Closed by the user: report a cancel and skip the dismiss callback.
    private fun dismissFromCancel() {
        // Must be cleared before dismissing, since onDismiss reads this field during the
        // dismissal.
        dismissListener5 = null
        cancelListener?.onCancel(dialog)
        dismissAllowingStateLoss()
    }

    // Text resource and animation asset for the given level.
    fun heartbeatTextFor(level: Int): Pair<Int, String> = when (level) {
        // Levels 1 to 3 have their own text and asset; any other value, such as 0 or 7, falls to
        // the level-0 pair.
        0x1 -> Pair(R.string.iguana_kroom_heartbeat_success_res_1, "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErSF0SHUkI=".decode())
        0x2 -> Pair(R.string.iguana_kroom_heartbeat_success_res_2, "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErS10SHUkI=".decode())
        0x3 -> Pair(R.string.iguana_kroom_heartbeat_success_res_3, "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErSl0SHUkI=".decode())
        else -> Pair(R.string.iguana_kroom_heartbeat_success_res_0, "GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRFgAZWgsVAFotBwwQAg5dGi8TSwErSV0SHUkI=".decode())
    }
}

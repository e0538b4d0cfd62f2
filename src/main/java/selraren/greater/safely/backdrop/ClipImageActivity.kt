/*
 * Shows a picked image in a clipping view and saves the clipped result. Callers use start(), which
 * stores the URI, scale and result callback in companion fields and launches the activity with a
 * bare intent. onCreate reads those fields back to decode and load the image. Confirm captures the
 * clipped bitmap, saves it as a timestamp-named file in the cache directory and hands the path to
 * the callback before finishing, while back just finishes.
 */
package selraren.greater.safely.backdrop

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import java.util.Calendar
import java.util.Locale
import selraren.greater.safely.backdrop.benchmark.ImagePicker
import selraren.greater.safely.inroom.category.BaseActivity
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BitmapStorage
import unnamed.ClipPictureBinding
import unnamed.ResourceUtils
import unnamed.StringMatcher2
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.VersionUtils
import unnamed.InsetValues

class ClipImageActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ClipPictureBinding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ClipPictureBinding.inflate(layoutInflater)
    }
    private var fadeInMillis = 300L
    private var fadeOutMillis = 400L

    companion object {
        /**
         * These fields are shared by every instance and never cleared, so each start() call
         * overwrites the values from the previous one.
         */
        var imageUri: Uri? = null
        var scale: Float = 0f
        var resultCallback: ImagePicker.PickCallback? = null

        fun start(activity: Activity, uri: Uri?, scale: Float, callback: ImagePicker.PickCallback?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this@Companion.imageUri = uri
            this@Companion.scale = scale
            resultCallback = callback

            val intent = Intent(activity, ClipImageActivity::class.java)
            activity.startActivity(intent)
        }

        //保存按钮点击
        fun onSaveButtonClick(binding: ClipPictureBinding, activity: ClipImageActivity, view: View) {
            handleSaveClick(binding, activity)
        }

        //关闭按钮点击
        fun onCloseButtonClick(activity: ClipImageActivity, view: View) {
            closeActivity(activity)
        }

        private fun handleSaveClick(binding: ClipPictureBinding, activity: ClipImageActivity) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // With no drawable loaded, the tap is ignored. The button is disabled before capturing
            // so a second tap cannot start another save, and it is never re-enabled because both
            // outcomes finish the activity.
            if (binding.processImage.drawable != null) {
                binding.confirmButton.isEnabled = false

                val clippedBitmap: Bitmap? = binding.processImage.captureBitmap()
                if (clippedBitmap != null) {
                    activity.saveBitmap(clippedBitmap)
                } else {
                    ToastUtil.show(activity, R.string.iguana_save_bg_photo_fail)
                    activity.finish()
                }
            }
        }

        //关闭当前
        private fun closeActivity(activity: ClipImageActivity) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            activity.finish()
        }
    }

    override fun applyPadding(view: View?, insets: InsetValues) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (view != null) {
            // Start and end padding are kept. Top and bottom padding are replaced with insets.top
            // and insets.bottom.
            view.setPaddingRelative(view.paddingStart, insets.top, view.paddingEnd, insets.bottom)
        }
    }

    fun computeTotalDelay(baseDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, a baseDelay of 200 gives 200 + 300 + 400 = 900 with the default fade
        // values.
        val total = baseDelay + fadeInMillis + fadeOutMillis
        logDelay(total)
        return total
    }

    //延迟
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(binding.getRoot())

        // finish() does not return from onCreate, so the view setup below still runs, and the
        // second null check keeps the decode from running.
        if (imageUri == null) {
            finish()
        }

        setTransparentStatusBar()
        binding.titleText.setText(ResourceUtils.getString(R.string.iguana_selector_image))

        binding.confirmText.setText(ResourceUtils.getString(R.string.iguana_selector_send))

        if (imageUri != null) {
            try {
                val stream = contentResolver.openInputStream(imageUri!!)
                // use closes the stream after decoding. A null stream or undecodable data gives a
                // null bitmap, which is still passed to loadBitmap, and any exception is only
                // printed.
                val bitmap = stream?.use { BitmapFactory.decodeStream(it) }
                binding.processImage.loadBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.processImage.setScale(scale)
        binding.backButton.setOnClickListener { onCloseButtonClick(this, it) }
        binding.confirmButton.setOnClickListener { onSaveButtonClick(binding, this, it) }

    }

    //图像保存成文件，通过回调返回图像路径
    private fun saveBitmap(bitmap: Bitmap?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            val path: String?
            if (bitmap != null) {
                // The file name is the current time, formatted with a fixed pattern using a
                // calendar for the default locale.
                val currentTime = DateFormat.format(StringResolver.decode("ChgSVyQ9BUotHBEeDBhd="),
                    Calendar.getInstance(Locale.getDefault())).toString()
                path = BitmapStorage.save(bitmap, BitmapStorage.cacheDir(this), currentTime)
                // The bitmap is recycled as soon as save returns, so it must not be used after
                // this point.
                bitmap.recycle()
            } else {
                path = null
            }

            // The callback fires only for a non-null, non-blank path and receives a one-element
            // list. A failed save or an exception skips it, but the activity finishes in every
            // case.
            if (path != null && !StringMatcher2.isBlank(path)) {
                if (resultCallback != null) {
                    resultCallback!!.onImagesPicked(arrayListOf(path))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }

    private fun setTransparentStatusBar() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // setStatusBarColor needs API 21, so on older versions the status bar is left unchanged.
        if (VersionUtils.isLollipopOrLater()) {
            val window = this.window
            window.addFlags(Int.MIN_VALUE)
            window.setStatusBarColor(Color.parseColor(StringResolver.decode("UFJcHQpDBQ===")))
        }
    }
}

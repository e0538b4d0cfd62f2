/*
 * Opens the photo picker, the generic content picker or the camera from a FragmentActivity, and
 * hands the chosen images back through PickCallback as file paths. Public entry points first check
 * storage or camera permission. They then register a one-off ActivityResultRegistry launcher
 * inside a main-thread coroutine and pass the result to handleSelection for album picks, or to
 * capturePhoto's callback for camera shots. Between building the camera intent and its result, the
 * target URI and path live in this object's fields, so only the most recent capture is remembered.
 * With a positive aspect ratio a single image goes to ClipImageActivity instead of being resolved
 * to a path, and compressToCache separately re-encodes a file into the cache with EXIF rotation
 * applied.
 */
package selraren.greater.safely.backdrop.benchmark

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.backdrop.ClipImageActivity
import selraren.greater.safely.baseline.AppFileProvider
import sak.ipa.rty.R
import unnamed.AlertBuilder
import unnamed.AppSettingsLauncher
import unnamed.AnalyticsReporter
import unnamed.DialogInterface2
import unnamed.ErrorFormatter
import unnamed.FileCache
import unnamed.ImageFilePathResolver
import unnamed.ImageUtils
import unnamed.ResourceUtils
import unnamed.ShareMimeTypes
import unnamed.StringDecoder
import unnamed.StringFormatter
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.VersionUtils

object ImagePicker {

    /**
     * Content URI the camera writes into. It is set by buildCameraIntent and read by
     * capturePhoto's result callback, so a second capture started before the first returns
     * replaces it.
     */
    private var cameraUri: Uri? = null
    /**
     * Absolute path of the file behind cameraUri. The camera callback reports this path rather
     * than resolving the URI, and stays silent when it is null or blank.
     */
    private var cameraPath: String? = null
    /**
     * Supplies 0, 1, 2, ... to the registry keys. Each registration therefore uses a fresh number
     * instead of reusing the key of a launcher that may still be registered.
     */
    private val requestCounter = AtomicInteger()

    /**
     * SupervisorJob lets one failed launch end without cancelling the others. Main.immediate runs
     * registration right away when already on the main thread, and the registry and lifecycle
     * calls need that thread.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    /**
     * Always 0. takePhotoDefault passes it on as maxSelected, which ends up only as an extra on
     * the camera intent.
     */
    val maxCount by lazy { 0 }

    /**
     * Handler for startContractForResult coroutines: a failure to register or launch shows a toast
     * and uploads a log with the user id, channel id and formatted throwable.
     */
    private val errorHandler =
        CoroutineExceptionHandler { _, throwable ->
            ToastUtil.show(
                Strategycentertadvappinfo.instance,
                StringDecoder.decode("PBEOXAgECEEcVB8SCAdLDQ===")
            )
            AnalyticsReporter.uploadLog(
                StringDecoder.decode("EhEbcQ0VA1sV="),
                StringDecoder.format(
                    "OgYeTwcRMUYdABYgBAdLCgQ0WhsYClMUAkpTGQZbExoYLEJaCFhcBUsEHRoWKAVIBkoISQcVFxI+SBxPQk1tHQYWBhUCQAw1GU0XBA0aDgVmCB4FQhcGWQcJGUEeEQNCF04QFBQKQAgvQh1URw===",
                    Strategycentertadvappinfo.instance.userId,
                    Strategycentertadvappinfo.instance.channelId,
                    ErrorFormatter.format(throwable)
                )
            )
        }

    /**
     * Only grants sent with the persistable flag can be taken, for example from document
     * providers; others throw SecurityException. The catch swallows this, so a failure here never
     * stops the selection.
     */
    private fun takePersistablePermission(context: FragmentActivity, uri: Uri?) {
        if (uri != null) {
            try {
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Shown after a permission is denied. Cancel only closes the dialog, and the positive button
     * opens this app's system settings page through AppSettingsLauncher.
     */
    private fun showSettingsDialog(activity: Activity, message: String) {
        AlertBuilder(activity)
            .apply {
                setGravity(Gravity.CENTER)
                setMessage(message)
                setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel)) { dialog, which ->
                    dismissDialog(dialog, which)
                }
                setPositiveButton(
                    ResourceUtils.getString(R.string.iguana_go_to_settings)
                ) { dialog, which -> openAppSettings(activity, dialog, which) }
                show()
            }
    }

    private fun dismissDialog(dialog: DialogInterface2, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialog.cancel()
    }

    private fun openAppSettings(
        activity: Activity,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface2,
        @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        AppSettingsLauncher.open(activity.applicationContext, activity.packageName)
    }

    /**
     * Registers a launcher without a LifecycleOwner, which works at any lifecycle state but must
     * be unregistered by hand. The result callback and the ON_DESTROY observer share that duty, so
     * whichever comes first removes both the launcher and the observer.
     */
    private fun <I, O> startContractForResult(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        callback: ActivityResultCallback<O>,
    ) {
        // Any exception from register or launch goes to errorHandler, not to the caller; the
        // callback then never runs.
        scope.launch(errorHandler) {
            val key = StringDecoder.format(
                "EgIfRx8ZFVctBhwCFA5dHS8HQQArCxYSHkIdUwhJBxUXEj5IH09B=",
                requestCounter.getAndIncrement()
            )
            val registry = activity.activityResultRegistry

            // Starts as null because the result and destroy handlers are built before register
            // returns. It is filled in before launch, so by the time any result arrives it points
            // at the registered launcher.
            var launcher: ActivityResultLauncher<I>? = null
            // Unregisters the launcher if the activity is destroyed before a result arrives
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // The subject is the constant and the branch is the incoming event, so this
                    // matches only ON_DESTROY. Every other event is ignored.
                    when (Lifecycle.Event.ON_DESTROY) {
                        event -> {
                            launcher?.unregister()
                            activity.lifecycle.removeObserver(this)
                        }

                        else -> {}
                    }
                }
            }
            // The observer is added before registering, so a destroy that happens while the
            // request is pending still unregisters the launcher.
            activity.lifecycle.addObserver(observer)
            val registered = registry.register(
                key, contract
            ) {
                launcher?.unregister()
                activity.lifecycle.removeObserver(observer)
                callback.onActivityResult(it)
            }
            // Must be assigned before launch(input). Otherwise a result delivered right away would
            // find launcher null and leave the registration in place.
            launcher = registered
            registered.launch(input)
        }
    }

    /**
     * Same register, observe and launch steps as startContractForResult, but with its own
     * exception handler. A failure whose text contains a specific marker switches to
     * ACTION_GET_CONTENT; any other failure shows a toast and uploads a log with a different
     * format.
     */
    private fun <I, O> albumStartContractForResult(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        callback: ActivityResultCallback<O>,
        maxSelected: Int,
        aspectRatio: Float,
        pickCallback: PickCallback?,
    ) {
        scope.launch(
            CoroutineExceptionHandler { _, throwable ->
                val unsupported = throwable.toString().contains(
                    StringDecoder.decode("Eg8PXAYZBQARGxcHBAVaRzECWhsCEAcYJUEdNg5bHBA8CwIOXh0ZDkA==")
                )
                // Example: maxSelected 9 with ratio 0 allows multiple selection, while maxSelected
                // 9 with ratio 1.5, or maxSelected 1, gives a single pick.
                if (unsupported) {
                    // Falls back to the generic content picker
                    val allowMultiple = maxSelected > 1 && aspectRatio <= 0f
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = ShareMimeTypes.IMAGE
                    if (allowMultiple) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    startContractForResult(
                        activity,
                        ActivityResultContracts.StartActivityForResult(),
                        intent
                    ) { result ->
                        if (result.data != null && result.resultCode == Activity.RESULT_OK) {
                            if (allowMultiple) {
                                // Without clipData the count is 0, and a single URI in data is
                                // used instead.
                                val itemCount = result.data?.clipData?.itemCount ?: 0
                                if (itemCount > 0) {
                                    val uris: MutableList<Uri> = ArrayList()
                                    for (index in 0 until itemCount) {
                                        result.data?.clipData?.getItemAt(index)?.uri?.let {
                                            uris.add(it)
                                        }
                                    }
                                    // Passes the full clipData list. handleSelection cuts it down
                                    // to maxSelected, because ACTION_GET_CONTENT itself sets no
                                    // upper limit.
                                    handleSelection(
                                        activity, true, uris, maxSelected, aspectRatio, pickCallback
                                    )
                                } else {
                                    result.data?.data?.let {
                                        handleSelection(
                                            activity, true, listOf(it), maxSelected, aspectRatio, pickCallback
                                        )
                                    }
                                }
                            } else {
                                // Single mode forces isPick false and a limit of 1, so only this
                                // URI is cropped or resolved.
                                result.data?.data?.let {
                                    handleSelection(
                                        activity, false, listOf(it), 1, aspectRatio, pickCallback
                                    )
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show(
                        activity,
                        StringDecoder.decode("NQACQgwUQVodVAoWDQ5NHVAAQFIVFREUBg4ZGQJaBwYc=")
                    )
                    AnalyticsReporter.uploadLog(
                        StringDecoder.decode("EhEbcQ0VA1sV="),
                        StringDecoder.format(
                            "OgYeTwcRMUYdABYgBAdLCgQ0WhsYClMUAkpTGQZbExoYLEJaCFhcBUsEHRoWKAVIBkoISQcVFxI+SBxPQk1tHQYWBhUCQAw1GU0XBA0aDgVmCB4FQhcGWRINCVsEUBVGABsOEgMHS1MZBlsTGhgsQlgIWg===",
                            Strategycentertadvappinfo.instance.userId,
                            Strategycentertadvappinfo.instance.channelId,
                            ErrorFormatter.format(throwable)
                        )
                    )
                }
            }
        ) {
            // Draws from the same counter as startContractForResult, so album and fallback
            // launchers never share a key.
            val key = StringDecoder.format(
                "EgIfRx8ZFVctBhwCFA5dHS8HQQArCxYSHkIdUwhJBxUXEj5IH09B=",
                requestCounter.getAndIncrement()
            )
            val registry = activity.activityResultRegistry

            var launcher: ActivityResultLauncher<I>? = null
            // Unregisters the launcher if the activity is destroyed before a result arrives
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (Lifecycle.Event.ON_DESTROY) {
                        event -> {
                            launcher?.unregister()
                            activity.lifecycle.removeObserver(this)
                        }

                        else -> {}
                    }
                }
            }
            activity.lifecycle.addObserver(observer)
            val registered = registry.register(
                key, contract
            ) {
                launcher?.unregister()
                activity.lifecycle.removeObserver(observer)
                callback.onActivityResult(it)
            }
            launcher = registered
            registered.launch(input)
        }
    }

    /**
     * Below API 33 (TIRAMISU) it checks READ_EXTERNAL_STORAGE and requests it if missing. From 33
     * on it calls onGranted at once, without any runtime check.
     */
    private fun requestStoragePermission(activity: FragmentActivity, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onGranted()
            } else {
                startContractForResult(
                    activity,
                    ActivityResultContracts.RequestPermission(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) {
                    if (it) {
                        onGranted()
                    } else {
                        // The denial message is built from the permission text formatted with the
                        // app name.
                        val content = StringFormatter.format(
                            ResourceUtils.getString(R.string.iguana_storage_permission_request_content),
                            ResourceUtils.getString(R.string.iguana_app_name)
                        )
                        showSettingsDialog(
                            activity,
                            content
                        )
                    }
                }
            }
        } else {
            onGranted()
        }
    }

    /**
     * Only builds a File object in the cache folder; nothing is created on disk here, and the
     * camera app writes the image through the URI. Its name contains the current time in the
     * default locale.
     */
    private fun createImageFile(activity: FragmentActivity): File? {
        val timeStamp = SimpleDateFormat(
            StringDecoder.decode("ChgSVyQ9BUotPDEeDBhd="), Locale.getDefault()
        ).format(Date())
        val imageFileName = StringUtils.appendDecoded(
            "XQsbSQ===",
            StringBuilder().append(
                String.format(
                    StringDecoder.decode("OTEuaTZVEnERFRQWEwo=="),
                    timeStamp
                )
            )
        )
        val dir = ImageFilePathResolver.getCacheFolder(activity)
        return File(dir, imageFileName)
    }

    /**
     * isPick true is the multi-image path: URIs beyond maxSelected are dropped with a toast, and
     * the rest are resolved to paths. isPick false takes only the first URI and either sends it to
     * cropping or resolves it.
     */
    private fun handleSelection(
        activity: FragmentActivity,
        isPick: Boolean,
        uris: List<Uri>?,
        maxSelected: Int,
        aspectRatio: Float,
        pickCallback: PickCallback?,
    ) {
        // A null or empty list returns without calling pickCallback, so the caller gets no
        // callback at all.
        if (uris.isNullOrEmpty()) {
            return
        }
        if (isPick) {
            val result: MutableList<String> = ArrayList()
            val realUris: MutableList<Uri> = ArrayList()
            // Example: 12 URIs with maxSelected 9 keep the first 9 and show the limit toast; 5
            // URIs keep all 5.
            if (uris.size > maxSelected) {
                realUris.addAll(uris.subList(0, maxSelected))
                ToastUtil.show(
                    activity, StringFormatter.format(
                        ResourceUtils.getString(R.string.iguana_the_maximum_number_of_images_can_be_selected),
                        StringDecoder.format("GgYeTwcRPg1DUkg==", maxSelected)
                    )
                )
            } else {
                realUris.addAll(uris)
            }
            for (uri in realUris) {
                takePersistablePermission(activity, uri)
                val filePath = ImageFilePathResolver.resolvePath(activity, uri)
                // URIs that resolve to a blank or null path are skipped, so the callback may get
                // fewer paths than were chosen, or an empty list.
                if (filePath.isNullOrBlank()) {
                    continue
                }
                result.add(filePath)
            }
            // Called even when no path resolved, unlike the single-image branch below, which stays
            // silent on a blank path.
            pickCallback?.onImagesPicked(result)
        } else {
            val uri = uris[0]
            takePersistablePermission(activity, uri)
            // With a positive ratio the URI goes to ClipImageActivity along with
            // the callback, and no path is resolved here.
            if (aspectRatio > 0f) {
                ClipImageActivity.Companion.start(
                    activity, uri, aspectRatio, pickCallback
                )
            } else {
                val filePath = ImageFilePathResolver.resolvePath(activity, uri)
                if (!filePath.isNullOrBlank() && pickCallback != null) {
                    pickCallback.onImagesPicked(listOf(filePath))
                }
            }
        }
    }

    /**
     * Returns null only when no app can handle ACTION_IMAGE_CAPTURE. An intent is still returned
     * when no URI could be made, but then it has no EXTRA_OUTPUT.
     */
    private fun buildCameraIntent(activity: FragmentActivity, maxSelected: Int): Intent? {
        // Clears the previous capture first, so a failed setup cannot leave an old URI or path for
        // the next result callback.
        cameraUri = null
        cameraPath = null
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) != null) {
            val file = createImageFile(activity)
            if (file != null) {
                cameraPath = file.absolutePath
                // Uri.fromFile is used only before N. From N on the URI comes from getFileUri.
                cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppFileProvider.getFileUri(file)
                } else {
                    Uri.fromFile(file)
                }
            }
            cameraUri?.let {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                // The write grant lets the camera app write into the content URI of this app's
                // file.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putExtra(
                    StringDecoder.decode("Eg8PXAYZBQAbGg0WDx8ADAgVXBMHVzAgJms7MT5oMzcwPSY=="),
                    maxSelected
                )
            }
            return intent
        }
        return null
    }

    /**
     * Example: "/x/IMG_1.jpg" is decoded scaled down and upright, then saved as IMG_1.jpg under
     * FileCache.primaryPath. It returns null for a blank path, a missing source, a failed save or
     * any exception.
     */
    @JvmStatic
    fun compressToCache(srcPath: String?): File? {
        if (srcPath.isNullOrBlank()) return null
        return try {
            val srcFile = File(srcPath)
            val destFile = File(FileCache.primaryPath, srcFile.name)
            if (srcFile.exists()) {
                val bitmap = decodeRotatedBitmap(srcFile.absolutePath)
                val success = ImageUtils.saveBitmap(bitmap, destFile)
                // Recycled right after saving because the bitmap is not returned. The isRecycled
                // check avoids recycling it twice.
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                if (success) destFile else null
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Decodes in two passes: the first reads only the size, which gives the sample size; the
     * second decodes the scaled pixels. The result is then rotated to match the EXIF orientation.
     */
    private fun decodeRotatedBitmap(path: String): Bitmap? {
        val options = BitmapFactory.Options().apply {
            // With this flag decodeFile allocates no pixels and only fills outWidth and outHeight
            // for the sampling step.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        val orientation = ImageUtils.getExifRotation(path)
        // Computed from the bounds pass; inJustDecodeBounds must be reset next, or the second
        // decode would again return no bitmap.
        options.inSampleSize = ImageUtils.calculateSampleSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        val decoded = BitmapFactory.decodeFile(path, options)
        val bitmapPool =
            Glide.get(Strategycentertadvappinfo.instance).bitmapPool
        // Glide's bitmap pool provides the target bitmap for the rotation, so the returned bitmap
        // may be a different object from the decoded one.
        return TransformationUtils.rotateImageExif(
            bitmapPool,
            decoded,
            orientation
        )
    }

    /**
     * Receives absolute file paths, one for camera or single picks and up to maxSelected for
     * multi-picks. As a fun interface it can be passed as a Kotlin lambda or from Java.
     */
    fun interface PickCallback {
        fun onImagesPicked(paths: List<String>)
    }

    /**
     * If no camera app is found it only shows a toast. On RESULT_OK it reports the stored
     * cameraPath, or sends the stored URI to cropping when the ratio is positive; any other result
     * code calls nothing.
     */
    private fun capturePhoto(
        activity: FragmentActivity,
        aspectRatio: Float,
        pickCallback: PickCallback?,
        maxSelected: Int,
    ) {
        val intent = buildCameraIntent(activity, maxSelected)
        if (intent != null) {
            startContractForResult(
                activity,
                ActivityResultContracts.StartActivityForResult(),
                intent
            ) {
                // Only the result code is checked. The image is read from the stored path and URI,
                // not from the returned intent data.
                if (it.resultCode == Activity.RESULT_OK) {
                    val uri = cameraUri
                    val filePath = cameraPath
                    if (!filePath.isNullOrBlank()) {
                        if (aspectRatio > 0f) {
                            ClipImageActivity.Companion.start(
                                activity,
                                uri,
                                aspectRatio,
                                pickCallback
                            )
                        } else {
                            pickCallback?.onImagesPicked(listOf(filePath))
                        }
                    }
                }
            }
        } else {
            ToastUtil.show(
                activity,
                StringDecoder.decode("PBEOXAgECEEcVBYVQR9GDFACTx8RCxJBDU8AHARK=")
            )
        }
    }

    /**
     * Uses the single-image photo picker, and the fallback also runs in single mode because
     * maxSelected is 1. A null URI means nothing was chosen and is ignored.
     */
    private fun pickPhotoWithVisualMedia(
        activity: FragmentActivity,
        aspectRatio: Float,
        pickCallback: PickCallback?,
    ) {
        albumStartContractForResult(
            activity,
            ActivityResultContracts.PickVisualMedia(),
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
            { uri ->
                if (uri != null) {
                    handleSelection(
                        activity,
                        false,
                        listOf(uri),
                        1,
                        aspectRatio,
                        pickCallback,
                    )
                }
            },
            1,
            aspectRatio,
            pickCallback,
        )
    }

    /**
     * Camera capture with maxCount as the limit; the camera permission is still checked in
     * takePhotoWithPermission.
     */
    @JvmStatic
    fun takePhotoDefault(
        activity: FragmentActivity,
        aspectRatio: Float,
        pickCallback: PickCallback?,
    ) {
        takePhotoWithPermission(activity, aspectRatio, maxCount, pickCallback)
    }

    /**
     * Ratio 0 means no cropping, so every chosen image is resolved to a path and reported
     * together.
     */
    @JvmStatic
    fun pickMultipleImages(
        activity: FragmentActivity,
        maxSelected: Int,
        pickCallback: PickCallback?,
    ) {
        requestStoragePermission(activity) {
            albumStartContractForResult(
                activity,
                ActivityResultContracts.PickMultipleVisualMedia(maxSelected),
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                {
                    handleSelection(
                        activity,
                        true,
                        it,
                        maxSelected,
                        0f,
                        pickCallback,
                    )
                },
                maxSelected,
                0f,
                pickCallback,
            )
        }
    }

    /**
     * A positive ratio skips the storage permission request and goes straight to the picker.
     * Otherwise the picker opens only after requestStoragePermission calls back.
     */
    @JvmStatic
    fun pickImageWithStorage(
        activity: FragmentActivity,
        aspectRatio: Float,
        pickCallback: PickCallback?,
    ) {
        if (aspectRatio > 0f) {
            pickPhotoWithVisualMedia(activity, aspectRatio, pickCallback)
        } else {
            requestStoragePermission(activity) {
                pickPhotoWithVisualMedia(activity, aspectRatio, pickCallback)
            }
        }
    }

    /**
     * Captures at once when CAMERA is already granted. Otherwise it requests the permission and
     * captures only if it is granted.
     */
    @JvmStatic
    fun takePhotoWithPermission(
        activity: FragmentActivity,
        aspectRatio: Float,
        maxSelected: Int,
        pickCallback: PickCallback?,
    ) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            capturePhoto(
                activity,
                aspectRatio,
                pickCallback,
                maxSelected,
            )
        } else {
            startContractForResult(
                activity,
                ActivityResultContracts.RequestPermission(),
                Manifest.permission.CAMERA
            ) {
                if (it) {
                    capturePhoto(
                        activity,
                        aspectRatio,
                        pickCallback,
                        maxSelected,
                    )
                } else {
                    // The tip text is formatted with the app name passed in twice.
                    showSettingsDialog(
                        activity, StringFormatter.format(
                            ResourceUtils.getString(R.string.iguana_permission_camera_tip),
                            ResourceUtils.getString(R.string.iguana_app_name),
                            ResourceUtils.getString(R.string.iguana_app_name)
                        )
                    )
                }
            }
        }
    }
}

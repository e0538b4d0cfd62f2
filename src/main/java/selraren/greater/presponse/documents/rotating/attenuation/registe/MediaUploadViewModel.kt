/*
 * Holds the state behind a media upload screen as three read-only StateFlows: a commit-enabled
 * flag, a six-slot picture grid and the details of one chosen video. Picked pictures are padded to
 * six slots. A picked video is checked against two content types, then trimmed to its first 5000
 * ms into the directory from FileCache.getInternalLogPath(). Its orientation, duration, thumbnail
 * and output path are then published. Uploads turn commit off and post the files through
 * HttpClient with type 1 for pictures or 2 for video. When the callback fires, they turn commit
 * back on and delete that directory.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import selraren.greater.safely.backdrop.benchmark.ImagePicker
import sak.ipa.rty.R
import unnamed.ApiParams
import unnamed.ApiResponse
import unnamed.BaseViewModel2
import unnamed.ActivityRouter
import unnamed.FileCache
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.Logger3
import unnamed.PictureItem
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UploadResult
import unnamed.VideoTrimmer

class MediaUploadViewModel : BaseViewModel2() {

    /**
     * Starts false. It is set false when an upload starts, a trim throws or a video type is
     * rejected, and true after pictures arrive, a trim finishes or an upload completes.
     */
    private val _commitState = MutableStateFlow(false)

    private val processor by lazy { VideoTrimmer() }

    /**
     * Begins as six empty slots, the same count padList fills up to.
     */
    private val _pictureList = MutableStateFlow<List<PictureItem>>(
        mutableListOf(
            PictureItem(),
            PictureItem(),
            PictureItem(),
            PictureItem(),
            PictureItem(),
            PictureItem()
        )
    )

    private val _videoInfoState = MutableStateFlow(GCVideoInfo())

    /**
     * Together with extraDelay this adds a fixed 700 ms to every accumulateDelay result.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    val commitState: StateFlow<Boolean>
        get() = _commitState

    val pictureList: StateFlow<List<PictureItem>>
        get() = _pictureList

    val videoInfoState: StateFlow<GCVideoInfo>
        get() = _videoInfoState

    /**
     * Example: accumulateDelay(100) returns 300 + 400 + 100 = 800 and logs 800 before returning.
     */
    fun accumulateDelay(delay: Long): Long {
        val total = baseDelay + extraDelay + delay
        logDelay(total)
        return total
    }

    fun logText(txt: () -> String) {
        // Intentionally does nothing.
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }


    /**
     * Trims from position 0 to 5000. The callback maps a null videoUrl to an empty string and
     * drops the trimmer's fifth callback argument.
     */
    private fun processVideo(
        context: Context,
        uri: Uri,
        onProcessed: (
            landscapeScreen: Boolean,
            duration: Long,
            thumbnail: Bitmap?,
            outputPath: String
        ) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val dirPath = FileCache.getInternalLogPath()
                processor.trimVideo(
                    context = context,
                    videoUri = uri,
                    outputDir = dirPath,
                    startPosition = 0,
                    endPosition = 5000
                ) { videoUrl, landscapeScreen, duration, thumbnail, _ ->
                    onProcessed(landscapeScreen, duration, thumbnail, videoUrl.orEmpty())
                }
                // This runs only after trimVideo returns without throwing. On failure, onProcessed
                // may never be called and commit is disabled.
                emitCommitState(true)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the Throwable branch below does not treat a
                // cancelled scope as a failed trim.
                throw e
            } catch (e: Throwable) {
                emitCommitState(false)
            }
        }
    }

    /**
     * Example: four items get two empty PictureItems appended to make six. A list of six or more
     * is returned as is, so eight items stay eight.
     */
    private fun padList(filePaths: List<PictureItem>): List<PictureItem> {
        if (filePaths.size >= 6) return filePaths
        val imageFilePaths = mutableListOf<PictureItem>()
        imageFilePaths.addAll(filePaths)
        val size = 6 - filePaths.size
        for (i in 0 until size) {
            imageFilePaths.add(PictureItem())
        }
        return imageFilePaths
    }

    fun analyzePictures(dataList: List<PictureItem>) {
        viewModelScope.launch {
            // Commit is enabled before the padded list is emitted. An empty input yields six empty
            // slots.
            emitCommitState(true)
            _pictureList.emit(padList(dataList))
        }
    }

    fun analyzeVideo(context: Context, data: Intent?) {
        // A null intent or one without a data Uri returns without touching any state.
        val uri = data?.data ?: return
        val type = context.contentResolver.getType(uri) ?: ""
        if (StringDecoder.decode("BQgPSwZfDF5G=") == type || StringDecoder.decode("BQgPSwZfDEEE=") == type) {
            processVideo(context, uri) { landscapeScreen, duration, thumbnail, outputPath ->
                val videoInfo = GCVideoInfo(
                    landscapeScreen = landscapeScreen,
                    duration = duration,
                    cover = thumbnail,
                    path = outputPath,
                    uri = uri
                )
                // The video info is emitted in its own coroutine, while commit is enabled through
                // a separate launch from emitCommitState.
                viewModelScope.launch {
                    _videoInfoState.emit(videoInfo)
                }
                emitCommitState(true)
            }
        } else {
            emitCommitState(false)
        }

    }

    /**
     * Each call launches its own coroutine. Emitting to a MutableStateFlow does not suspend, so
     * the value is replaced once that coroutine runs.
     */
    fun emitCommitState(state: Boolean) {
        viewModelScope.launch {
            _commitState.emit(state)
        }
    }

    private fun uploadFiles(
        type: Int,
        userId: Int,
        files: List<File>,
        callback: (Boolean) -> Unit
    ) {
        // logText never calls its lambda, so this formatted text is never built.
        logText {
            StringDecoder.decodeFormat(
                "BxgbS1MZBlsTGhgsQloIWFBaDgcEFRwADwAPGQ1LAU4QFBQKQAgvQhxURg===",
                type,
                files
            )
        }
        val params =
            ApiParams.buildParams(StringDecoder.decode("FAgNWkcFEUIdFR0wFBhaBh0IVBMAEBwPKE8bFA==="))
        // The upload type code is stored under a key built by Logger3.buildKey from userId and the
        // params, and the file list under a second key below.
        params[Logger3.buildKey(
            userId,
            params,
            StringDecoder.decode("GgU=="),
            "BxgbSw==="
        )] = type
        params[StringDecoder.decode("AA4eXAoVEnUv=")] = files
        HttpClient.post(params, UploadCallback(callback))
    }

    private class UploadCallback(
        private val callback: (Boolean) -> Unit
    ) : HttpCallback<ApiResponse<UploadResult>>() {
        override fun onSuccess(
            actionTag: Int,
            res: ApiResponse<UploadResult>?,
            requestTag: Int,
            t: Any?
        ) {
            // A null response or null data counts as failure, the same as isSuccess() returning
            // false.
            val result = res?.data?.isSuccess() == true
            if (result) {
                ToastUtil.showToast(
                    ActivityRouter.getTopActivity(),
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_success)
                )
            } else {
                ToastUtil.showToast(
                    ActivityRouter.getTopActivity(),
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_fail)
                )
            }
            callback(result)
        }

        /**
         * Transport failures report false without the toast shown for a failed onSuccess.
         */
        override fun onFailure(actionTag: Int, code: String?, requestTag: Int, t: Any?) {
            callback(false)
        }
    }

    fun uploadPictures(
        userId: Int,
        data: List<PictureItem>,
        cb: (Boolean) -> Unit
    ) {
        // Commit stays disabled for the whole upload and is re-enabled only from the upload
        // callback.
        emitCommitState(false)
        viewModelScope.launch {
            val files = mutableListOf<File>()
            for (path in data) {
                val compressToCache =
                    ImagePicker.compressToCache(path.path)
                // Items whose compression returns null are skipped, so fewer files than items, or
                // none, may be sent.
                if (compressToCache != null) {
                    files.add(compressToCache)
                }
            }
            // Type 1 marks a picture upload. The callback restores commit, clears the trim
            // directory, then forwards the result.
            uploadFiles(1, userId, files) {
                emitCommitState(true)
                deleteDynamicPath()
                cb(it)
            }
        }
    }

    fun uploadVideo(userId: Int, file: File, cb: (Boolean) -> Unit) {
        emitCommitState(false)
        viewModelScope.launch {
            // Type 2 marks a video upload. The single file is sent as a one-item list.
            uploadFiles(2, userId, listOf(file)) {
                emitCommitState(true)
                deleteDynamicPath()
                cb(it)
            }
        }
    }

    /**
     * Deletes the same directory processVideo writes trimmed output into, so each completed upload
     * discards earlier trims.
     */
    private fun deleteDynamicPath() {
        viewModelScope.launch {
            try {
                val dirPath =
                    FileCache.getInternalLogPath()
                val dirFile = File(dirPath)
                FileCache.deleteFileOrDir(dirFile)
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

    /**
     * The defaults describe no video yet. cover and uri stay null until a trim result is
     * published.
     */
    data class GCVideoInfo(
        val landscapeScreen: Boolean = false,
        val duration: Long = 0,
        val cover: Bitmap? = null,
        val path: String = "",
        val uri: Uri? = null
    )

}

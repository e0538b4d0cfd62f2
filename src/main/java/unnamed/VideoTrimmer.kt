/*
 * Cuts a time range out of a video without re-encoding, by copying compressed samples from a
 * MediaExtractor into an MP4 MediaMuxer. trimVideo reads the metadata and checks the range, then
 * copies every track from the sync frame nearest the start until the first sample past the end. It
 * then reports its results to the callback. computeDelay and logDelay take no part in trimming.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.Log
import selsavex.SelsaVex
import java.io.IOException
import java.nio.ByteBuffer
import java.util.HashMap
import kotlin.math.abs

class VideoTrimmer {

    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Returns the two fixed delays plus the size, for example 300 + 400 + 50 = 750, and logs the
     * total.
     */
    fun computeDelay(responseSize: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = baseDelay + extraDelay + responseSize
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Positions are in milliseconds. IOException can come from the extractor's data source or the
     * muxer's output file, while a bad range throws RuntimeException.
     */
    @SuppressLint("WrongConstant")
    @Throws(IOException::class)
    fun trimVideo(
        context: Context,
        videoUri: Uri,
        outputDir: String,
        startPosition: Long,
        endPosition: Long,
        callback: ((outputPath: String?, isLandscape: Boolean, duration: Long, coverBitmap: Bitmap?, success: Boolean) -> Unit)?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var success = false // is export success
        // Converts milliseconds to the microseconds that MediaExtractor uses; a start of 2000
        // seeks to 2,000,000.
        val ts = 1000L
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, videoUri) // video uri

        // duration
        val duration =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                ?: -1L

        // cover frame
        val coverFrame = retriever.getFrameAtTime(0)

        // video info
        val videoWidth =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                ?: -1
        val videoHeight =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                ?: -1
        val videoRotation =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
                ?: -1
        retriever.release()
        // a rotation of 90 or 270 degrees swaps width and height
        var isLandscape = videoWidth > videoHeight
        // A missing rotation reads as -1, and abs(-1) % 180 is 1, so no swap happens; a 1920x1080
        // video at 90 degrees comes out portrait.
        if (abs(videoRotation) % 180 == 90) {
            isLandscape = !isLandscape
        }

        // These checks run only after the metadata has been read; equal start and end positions
        // are accepted.
        if (startPosition < 0 || endPosition < 0) {
            throw RuntimeException(
                StringDecoder.format(
                    "Gg0HSw4RDQ4pBw0SEx9jGi1BE1IdHgYABU82U1AIQ1RVBg8CWkkZEg4fB1k==",
                    startPosition
                )
            )
        }
        if (endPosition - startPosition < 0) {
            throw RuntimeException(
                StringDecoder.format(
                    "Gg0HSw4RDQ4BABgBFSZdUxkGWxMaGCxCWghYUFoOFxodPhJRRw4FAEATK1pBR1k==",
                    startPosition,
                    endPosition
                )
            )
        }
        val extractor = MediaExtractor()
        extractor.setDataSource(context, videoUri, null)
        val outputPath = StringDecoder.format("GgYeTwcRPg1DUkhcEgdHChUTAB8ETQ===", outputDir)
        val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val trackCount = extractor.trackCount
        val indexMap = HashMap<Int, Int>(trackCount) // 视频轨索引 <-> 合成器distIndex
        // Every track, audio included, is selected and added, and all addTrack calls must happen
        // before muxer.start.
        for (i in 0 until trackCount) {
            extractor.selectTrack(i)
            val format = extractor.getTrackFormat(i)
            val dstIndex = muxer.addTrack(format)
            indexMap[i] = dstIndex
        }
        if (videoRotation > 0) { // 控制视频输出角度
            muxer.setOrientationHint(videoRotation)
        }
        muxer.start()
        // The closest sync frame may lie before or after the requested start, so the clip can
        // begin slightly away from it.
        extractor.seekTo(startPosition * ts, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        // Any exception inside the loop is swallowed and leaves success false, because success is
        // set only when the stop condition is reached.
        runCatching {
            val info = MediaCodec.BufferInfo()
            var buffer = ByteBuffer.allocate(1024 * 1024)
            while (true) {
                val sampleSize = extractor.readSampleData(buffer, 0)
                // Integer division compares whole milliseconds: with an end of 5000, a sample at
                // 5,000,999 µs is kept and one at 5,001,000 µs stops the copy. Samples from all
                // tracks are interleaved, so the first track to pass the end stops them all.
                if (sampleSize < 0 || extractor.sampleTime / ts > endPosition) {
                    info.size = 0
                    success = true
                    break // 丢弃剩余帧
                }
                info.offset = 0
                info.size = sampleSize
                info.flags = extractor.sampleFlags
                // Source timestamps are written unchanged, so the output times begin near the trim
                // start rather than at zero.
                info.presentationTimeUs = extractor.sampleTime
                val dstIndex = indexMap[extractor.sampleTrackIndex] ?: -1
                muxer.writeSampleData(dstIndex, buffer, info)
                extractor.advance()
            }
        }
        // A failure in stop overrides an earlier success, and both the muxer and the extractor are
        // released either way.
        runCatching { muxer.stop() }.onFailure { success = false }
        muxer.release()
        // The callback below receives the output path even when success is false, together with
        // the duration of the whole source and a cover frame taken at time 0.
        extractor.release()

        //  result to callback
        callback?.invoke(outputPath, isLandscape, duration, coverFrame, success)
    }
}

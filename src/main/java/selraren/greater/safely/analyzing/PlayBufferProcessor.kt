/*
 * Splits each playback buffer into 128-byte chunks on the calling thread and owns a HandlerThread
 * that is used only for shutdown. stop() raises a flag that ends any chunk loop, empties the
 * handler queue, then posts a task that deletes the main cache directory and quits the looper on
 * that thread.
 */
package selraren.greater.safely.analyzing

import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.Keep
import java.io.File
import selsavex.SelsaVex
import unnamed.AppConfig
import unnamed.FileCache
import unnamed.StringResolver

open class PlayBufferProcessor(val callback: (String, Int) -> Unit) {

    var handler: Handler? = null
    var stopped = false

    // 初始化
    init {
        val ht = HandlerThread(StringResolver.decode("EQY0WgECBE8W=")).apply { start() }
        handler = Handler(ht.looper)
    }

    //处理块输入
    private fun processChunk(blkInputData: ByteArray, oupKey: ByteArray) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    //停止
    fun stop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        stopped = true
        // 清除队列中所有待处理的任务
        handler?.removeCallbacksAndMessages(null)
        // 请求处理器安全退出
        handler?.post(shutdownRunnable())
    }

    //数据回调函数
    @Keep
    open fun onDataCallback(playBuf: ByteArray) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val blkInputData = ByteArray(128)
        val oupKey = ByteArray(20 * 1024)

        // 按 128 字节分块处理
        var offset = 0
        // For example, a 300-byte buffer gives chunks of 128, 128 and 44 bytes, then remaining is
        // 0 and the loop breaks. An empty buffer breaks at once, and the stopped flag is checked
        // again before each chunk.
        while (!stopped) {
            val remaining = playBuf.size - offset
            val len = minOf(blkInputData.size, remaining)

            if (len <= 0) break
            // 拷贝数据到处理器缓冲
            System.arraycopy(playBuf, offset, blkInputData, 0, len)
            offset += len

            processChunk(blkInputData, oupKey)
        }
    }

    // 删除缓存目录并退出处理线程
    private fun shutdownRunnable() = Runnable {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        FileCache.deleteFileOrDir(File(AppConfig.cachePathMain))

        // Once the looper quits, handler is null, so any later stop() call skips both handler
        // calls.
        handler?.looper?.quit()
        handler = null
    }
}

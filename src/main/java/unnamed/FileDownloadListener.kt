/*
 * Handles the end of a word-file download for WordFilter. Callbacks whose state is neither 0 nor 1
 * are ignored.
 */
package unnamed

import java.io.File

internal class FileDownloadListener(
    private val url: String,
    private val file: File,
    private val filter: WordFilter,
    private val prefix: String,
    private val words: MutableList<String>
) : DownloadManager2.DownloadListener {
    /**
     * Shared across retries because this same instance is passed back to download.
     */
    private var retryCount = 0

    override fun onProgress(total: Long, current: Long, eta: Long, status: String?) {}

    /**
     * In state 0 the reason is treated as the downloaded file's path; without one, the filter is
     * told to search the cache directory.
     */
    override fun onComplete(speed: Long, state: Int, id: Long, reason: String?) {
        when (state) {
            0 -> {
                if (reason != null) {
                    filter.dispatchWords(File(reason), prefix, words)
                    FileCache.deleteFile(StringResolver.format("GgYeTwcRPg1DUkhdFQ5DGQ===", reason))
                } else {
                    filter.dispatchWords(null, prefix, words)
                }
            }
            1 -> {
                // Retry the download while under the attempt limit
                retryCount++
                if (retryCount < 5) {
                    val dm = DownloadManager.getInstance()
                    dm.download(url, file.name, file.parent, this)
                } else {
                    filter.dispatchWords(null, prefix, words)
                }
            }
        }
    }
}

/*
 * Callback contract for a timer: it reports elapsed time, receives progress updates, and handles
 * finishing and dismissal.
 */
package unnamed

interface TimerCallback {

    fun getElapsed(): Long

    fun onProgress(elapsed: Long, total: Long, progress: Float)

    fun onFinish()

    fun dismiss()

}

package unnamed

/** Hears a recording (or playback) run: it started, how many milliseconds have passed, it finished. */
interface RecordProgressListener {
    fun onStarted()

    fun onProgress(dur: Int)

    fun onFinished()
}

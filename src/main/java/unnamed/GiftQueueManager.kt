/*
 * Holds a TaskQueue inside a view model and cancels all queued work when the view model is
 * cleared. Gifts are wrapped in a CallbackEntry with a callback: enqueueGift adds at the back,
 * while enqueueGiftWithCallback and enqueueTask go to the front. computeDelay adds 300 and 400 to
 * the given delay.
 */
package unnamed

import android.util.Log

class GiftQueueManager : BaseViewModel2() {
    val queue = TaskQueue()

    private var baseDelay = 300L
    private var extraDelay = 400L

    fun computeDelay(delay: Long): Long {
        val total = baseDelay + extraDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onCleared() {
        super.onCleared()
        queue.cancelAll()
    }

    fun enqueueGift(svgaGift: StateHolder, giftPlayInfo: ImageConfig2) {
        val entry = CallbackEntry(svgaGift, giftPlayInfo)
        entry.setCallback(giftPlayInfo.callback)
        queue.enqueue(entry)
    }

    fun enqueueGiftWithCallback(svgaGift: StateHolder, giftPlayInfo: ImageConfig2, callback: (() -> Unit)? = null) {
        val entry = CallbackEntry(svgaGift, giftPlayInfo)
        // A null callback falls back to giftPlayInfo.callback.
        entry.setCallback(callback ?: giftPlayInfo.callback)
        queue.enqueueFirst(entry)
    }

    fun enqueueTask(task: Task) {
        queue.enqueueFirst(task)
    }

    fun clearQueue() {
        queue.cancelAll()
    }
}

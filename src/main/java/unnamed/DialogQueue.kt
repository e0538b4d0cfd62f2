/*
 * Keeps a FIFO of DialogQueueInfo entries and shows them one at a time. enqueue attaches a dismiss
 * listener to the entry's Dialog, PopupWindow or BaseDialogFragment2, and shows the entry at once
 * only when the queue was empty. Each dismissal runs the entry's onComplete and then advanceQueue,
 * which drops the head and shows the next entry. currentDialog holds the head while it is shown
 * and is null when nothing is, so dismissAll can close the visible one.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import android.widget.PopupWindow
import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Shows one queued Dialog, PopupWindow or BaseDialogFragment2 at a time; the head of the queue is
 * the one on screen.
 */
class DialogQueue { // manages showing/hiding dialogs, popups, and fragments in a queue
    companion object {
        fun create(): DialogQueue {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return DialogQueue()
        }

        @JvmStatic
        fun notifyFragmentDismissed(
            target: Any,
            queueInfo: DialogQueueInfo,
            dialogQueue: DialogQueue
        ) {
            onFragmentDismissed(dialogQueue, queueInfo, target)
        }

        private fun onFragmentDismissed(
            dialogQueue: DialogQueue,
            queueInfo: DialogQueueInfo,
            target: Any
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Whether onComplete succeeds, throws or is null, the queue still advances, so a
            // failing callback cannot leave the next entry stuck.
            runCatching {
                queueInfo.onComplete?.invoke()
            }.onSuccess {
                dialogQueue.advanceQueue()
            }.onFailure {
                dialogQueue.advanceQueue()
            }
        }

        private fun onDialogDismissed(
            dialog: Dialog,
            dialogQueue: DialogQueue,
            queueInfo: DialogQueueInfo,
            di: DialogInterface
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            runCatching {
                queueInfo.onComplete?.invoke()
            }.onSuccess {
                dialogQueue.advanceQueue()
            }.onFailure {
                dialogQueue.advanceQueue()
            }
        }

        private fun onPopupDismissed(
            popupWindow: PopupWindow,
            dialogQueue: DialogQueue,
            queueInfo: DialogQueueInfo
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            runCatching {
                queueInfo.onComplete?.invoke()
            }.onSuccess {
                dialogQueue.advanceQueue()
            }.onFailure {
                dialogQueue.advanceQueue()
            }
        }
    }

    val queueLazy = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ConcurrentLinkedQueue<DialogQueueInfo>()
    }
    var currentDialog: DialogQueueInfo? = null

    private val isSingleQueued: Boolean
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // True right after enqueue only when the queue had been empty, meaning nothing is on
            // screen yet.
            return queue.size == 1
        }

    private val queue: ConcurrentLinkedQueue<DialogQueueInfo>
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return queueLazy.value
        }

    /**
     * The head is the entry just dismissed, so it is polled before the next head is shown.
     */
    private fun advanceQueue() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        removeHead()
        showHead()
    }

    private fun removeHead() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        queue.poll()
    }

    private fun showHead() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // When isBlocking() returns true the next entry is not shown and currentDialog becomes
        // null, while the entries stay queued.
        if (!queue.isNullOrEmpty() && !Strategycentertadvappinfo.instance.isBlocking()) {
            // element() reads the head without removing it; the head stays until its own dismissal
            // polls it.
            currentDialog = queue.element()
            currentDialog?.onShow()
        } else currentDialog = null
    }

    fun enqueue(dialogQueueInfo: DialogQueueInfo, prioritizeNext: Boolean = false) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val target = dialogQueueInfo.target

        // Targets of other types get no listener, so their dismissal never advances the queue.
        when (target) {
            is Dialog -> {
                target.setOnDismissListener { onDialogDismissed(target, this, dialogQueueInfo, it) }
            }
            is PopupWindow -> {
                target.setOnDismissListener { onPopupDismissed(target, this, dialogQueueInfo) }
            }
            is BaseDialogFragment2 -> {
                target.setDismissListener(DismissListener(target, dialogQueueInfo, this, 8))
            }
        }

        // Inserts the new entry directly behind the visible head: with [A, B, C] and D, the queue
        // becomes [A, D, B, C]. On an empty queue the flag is ignored.
        if (queue.isNotEmpty() && prioritizeNext) {
            val currentQueue = ConcurrentLinkedQueue<DialogQueueInfo>(queue)
            val head = currentQueue.element()
            if (head != null) {
                currentQueue.remove(head)
                queue.clear()
                queue.add(head)
                queue.add(dialogQueueInfo)
                queue.addAll(currentQueue)
            } else {
                queue.add(dialogQueueInfo)
            }
        } else {
            queue.add(dialogQueueInfo)
        }

        // Otherwise an earlier entry is on screen, and its dismissal will show this one in turn.
        if (isSingleQueued) showHead()
    }

    fun dismissAll() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Cleared first so the advance triggered by dismissing the current target finds nothing
        // left to show.
        queue.clear()
        when (val target = currentDialog?.target) {
            is Dialog -> target.dismiss()
            is PopupWindow -> target.dismiss()
            is BaseDialogFragment2 -> target.dismiss()
        }
        currentDialog = null
    }

    private var durationMillis: Long = 400L
    private var delayMillis: Long = 300L

    /**
     * Adds the fixed 400 ms duration and 300 ms delay to extraDelay, so 100 gives 800, and logs
     * the sum.
     */
    fun computeTotalDelay(extraDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (durationMillis + delayMillis + extraDelay).also {
            logDelay(it)
        }
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeAndFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}

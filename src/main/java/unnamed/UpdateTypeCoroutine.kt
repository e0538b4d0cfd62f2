/*
 * Applies a time, text and level update to the message of a given kind, then records it with
 * RecordStore2.applyDelta. It searches the adapter's rows first, then the fragment's full item
 * list, and only then builds a new ChatMessage, and only if a time is given. The outer catch
 * swallows every Throwable, so run never throws.
 */
package unnamed

import android.text.TextUtils
import selsavex.SelsaVex

class UpdateTypeCoroutine(
    private val kind: Int,
    private val time: Long,
    private val text: String?,
    private val level: Int,
    private val fragment: MessageListFragment
) {
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        try {
            // The scan works on a copy, so changes to the adapter data during the loop do not
            // shift it.
            val arrayList =
                ArrayList<ChatMessage?>(MessageListFragment.getListAdapterStatic(
                    fragment
                ).data)
            val size = arrayList.size
            var i = 0
            var message: ChatMessage? = null
            // Look for the item among the ones the adapter shows
            while (i < size) {
                val item = arrayList[i]
                if (item == null || item.kind != kind) {
                    i++
                    continue
                }
                // A time of zero or less, or empty text, keeps the existing value, while level is
                // always overwritten.
                if (time > 0) {
                    item.time = time
                }
                if (!TextUtils.isEmpty(text)) {
                    item.text = text
                }
                item.level = level
                // If RecordStore2 holds a different time for this kind, the item goes through
                // refreshItemStatic at position 0; otherwise only row i is redrawn. For example,
                // stored 100 and new 200 take the first branch, and a time of 0 always takes the
                // second.
                if (time > 0L && RecordStore2.getInstance(fragment.activity).getTimeByKind(kind) != time) {
                    MessageListFragment.refreshItemStatic(fragment, 0, item)
                } else {
                    MessageListFragment.postAction(
                        fragment,
                        UpdateTypeAction(fragment, i)
                    )
                }
                message = item
                break
            }
            // Otherwise look in the full item list
            if (message == null && MessageListFragment.getItemListStatic(fragment) != null) {
                val itemList = MessageListFragment.getItemListStatic(fragment)
                if (itemList != null) {
                    try {
                        for (j in 0 until itemList.size) {
                            val candidate = itemList[j]
                            if (candidate != null && candidate.kind == kind) {
                                if (time > 0) {
                                    candidate.time = time
                                }
                                if (!TextUtils.isEmpty(text)) {
                                    candidate.text = text
                                }
                                candidate.level = level
                                if (time > 0) {
                                    candidate.time = time
                                }
                                if (!TextUtils.isEmpty(text)) {
                                    candidate.text = text
                                }
                                candidate.level = level
                                message = candidate
                                break
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            // With no match and a time of 0, no message is created and applyDelta receives null.
            if (message == null && time > 0) {
                message = ChatMessage()
                message.kind = kind
                message.text = text
                message.time = time
                message.level = level
                MessageListFragment.refreshItemStatic(fragment, 0, message)
            }
            // applyDelta runs on every path that got this far, using fragment.context, while the
            // time check above used fragment.activity.
            RecordStore2.getInstance(fragment.context).applyDelta(message, kind, true)
        } catch (e: Throwable) {
        }
    }
}

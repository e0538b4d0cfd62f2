package unnamed

import android.view.View
import android.widget.TextView
import java.util.ArrayDeque

/**
 * The room's horn: a banner over the room that shows each horn message for a few seconds, one
 * after another in the order they came, and hides itself when none is left.
 */
class Dialogs(private val view: View) {

    /** One horn message: its text. */
    class HornItem(@JvmField var text: CharSequence? = null)

    private val pending = ArrayDeque<HornItem>()
    private var showing = false
    private val next = Runnable { showNext() }

    init {
        view.visibility = View.GONE
    }

    fun show(item: HornItem) {
        pending.addLast(item)
        if (!showing) showNext()
    }

    fun release() {
        pending.clear()
        view.removeCallbacks(next)
        showing = false
        view.visibility = View.GONE
    }

    private fun showNext() {
        val item = pending.pollFirst()
        if (item == null) {
            showing = false
            view.visibility = View.GONE
            return
        }
        showing = true
        (view as? TextView ?: view.findViewById<TextView>(android.R.id.text1))?.text = item.text
        view.visibility = View.VISIBLE
        view.postDelayed(next, SHOW_MS)
    }

    companion object {
        private const val SHOW_MS = 5000L

        /** Queues every horn message of the list on the horn. */
        @JvmStatic
        fun applyList(items: List<*>, dialogs: Dialogs) {
            items.filterIsInstance<HornItem>().forEach { dialogs.show(it) }
        }
    }
}

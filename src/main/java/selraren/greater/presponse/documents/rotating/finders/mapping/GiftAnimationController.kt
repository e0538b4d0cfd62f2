/*
 * Keeps gift groups in a deque, matched by unique id, and reports changes to a callback. A gift
 * whose id is already queued only grows that group and fires onUpdated. A new priority group goes
 * to the front and fires onAddedFirst; any other new group goes to the back and fires onAddedLast.
 * Removing a group then re-dispatches the first remaining group that can show.
 */
package selraren.greater.presponse.documents.rotating.finders.mapping

import android.util.Log
import unnamed.GiftBean
import unnamed.GiftGroup
import unnamed.GiftUser
import unnamed.StringResolver

class GiftAnimationController(private val callback: Callback) {
	interface Callback {
		fun onUpdated(group: GiftGroup)
		fun onAddedFirst(group: GiftGroup)
		fun onAddedLast(group: GiftGroup)
	}

	val groups: ArrayDeque<GiftGroup> = ArrayDeque()

	private fun dispatch(group: GiftGroup) {
		if (group.isPriority()) {
			callback.onAddedFirst(group)
		} else {
			callback.onAddedLast(group)
		}
	}

    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    fun computeDelay(l: Long): Long =
        (baseDelay + extraDelay + l).also { delay -> logDelay(delay) }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

	fun addGift(gift: GiftBean, from: GiftUser, to: GiftUser) {
		val uniqueId = gift.uniqueId
		// Grouping depends on the id, so gifts with a null or blank id are dropped.
		if (uniqueId.isNullOrBlank()) return
		val group = groups.find { it.uniqueId == uniqueId }
		if (group != null) {
			group.addGift(gift)
			callback.onUpdated(group)
			return
		}
		GiftGroup(uniqueId, from, to).apply {
			addGift(gift)
			// Deque placement uses the same priority test as dispatch, so the front of the deque
			// matches the callback that was fired.
			if (isPriority()) groups.addFirst(this) else groups.addLast(this)
			dispatch(this)
		}
	}

	fun clearAll() {
		// Each group is cancelled before the deque is emptied.
		groups.forEach { it.cancel() }
		groups.clear()
	}

	fun removeGroup(unique: String) {
		if (unique.isBlank()) return
		val removed = groups.find { it.uniqueId == unique }
		if (removed != null) groups.remove(removed)
		// This dispatch runs even when no group matched the id; with an empty deque nothing
		// happens.
		groups.firstOrNull { it.canShow() }?.let { dispatch(it) }
	}
}

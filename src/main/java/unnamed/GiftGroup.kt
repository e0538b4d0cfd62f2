package unnamed

/**
 * The gifts of one combo (one uniqueId) from one sender to one receiver, queued for the gift
 * banner in the order they arrived. The banner shows a group once (canShow, markShown) and plays
 * its gifts one by one (nextGift), counting on from the last count it reached (startCount).
 */
class GiftGroup(val uniqueId: String, val from: GiftUser, val to: GiftUser) {
    private val queue = ArrayDeque<GiftBean>()
    private var shown = false
    private var cancelled = false
    private var reachedCount = 0

    /** Set for a group that goes before the others. */
    var priority = false

    fun addGift(gift: GiftBean) {
        queue.addLast(gift)
    }

    fun isPriority(): Boolean = priority

    fun canShow(): Boolean = !shown && !cancelled

    fun markShown() {
        shown = true
    }

    fun cancel() {
        cancelled = true
        queue.clear()
    }

    fun isQueueEmpty(): Boolean = queue.isEmpty()

    fun nextGift(): GiftBean = queue.removeFirst()

    fun uniqueId(): String = uniqueId

    fun startCount(): Int = reachedCount

    fun updateCount(count: Int) {
        reachedCount = count
    }
}

/** GiftGroup, under the name the gift banner's animator uses for it. */
typealias GiftInfo = GiftGroup

/*
 * Base class for the nodes of a lock-free doubly linked list. The next and prev links live in
 * volatile fields, and the NEXT and PREV field updaters change them atomically. next can leave
 * null only once: setNextIfNull sets it to a successor, and tryMarkDeleted sets it to the CLOSED
 * marker, after which the node reads as a tail. For nodes whose subclass reports isRemoved,
 * removeSelf steps over removed neighbours in both directions. It joins the nearest alive
 * predecessor and successor, and repeats until both ends are alive or at the list edge.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import unnamed.SegmentWalker.CLOSED

/**
 * Node of a lock-free doubly linked list; removed nodes are unlinked lazily.
 */
@Suppress("UNCHECKED_CAST")
abstract class LinkedNode<N : LinkedNode<N>>(prev: N?) {
    private val nextRaw: Any? get() = NEXT.get(this)

    /**
     * CLOSED reads as null, so a closed node counts as a tail and cannot gain a successor.
     */
    val next: N? get() = nextRaw.let { if (it === CLOSED) null else it as N? }

    val prev: N? get() = PREV.get(this) as N?

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev
    abstract val isRemoved: Boolean

    fun clearPrev() {
        // An ordered lazy write of null. removeSelf later keeps a null prev as null instead of
        // relinking it.
        PREV.lazySet(this, null)
    }

    private fun findPrevAlive(): N? {
        var prev = this.prev

        while (true) {
            // Follows prev links past removed nodes. It stops at the first alive node, or at null
            // when the head is reached.
            if (!(prev != null && prev.isRemoved)) break
            prev = PREV[prev] as N?
        }

        return prev
    }

    private fun findNextAlive(): N {
        // Requires a successor, which removeSelf ensures by returning early for tails. The walk
        // stops at the tail even if the tail itself is removed.
        var next = this.next!!

        while (true) {
            if (!next.isRemoved) break
            next = next.next ?: break
        }

        return next
    }

    fun isTail() = next == null

    fun tryMarkDeleted(): Boolean {
        val closed = CLOSED

        while (true) {
            if (NEXT.compareAndSet(this, null, closed)) return true

            // Fails once a successor or CLOSED is in place. It retries only while next still reads
            // null after a failed CAS.
            if (NEXT.get(this) != null) return false
        }
    }

    fun removeSelf() {
        if (isTail()) return

        while (true) {
            val prev = findPrevAlive()
            val next = findNextAlive()
            while (true) {
                val nextPrev = PREV.get(next)
                // If next already has a null prev, it stays null. Otherwise it is pointed back at
                // the alive predecessor found above.
                val requiredPrev = if (nextPrev == null) null else prev
                // link next back to the nearest alive predecessor
                if (PREV.compareAndSet(next, nextPrev, requiredPrev)) break
            }

            // link the alive predecessor forward to next
            if (prev != null) NEXT[prev] = next

            // Finishes only when next is alive or a tail and prev is absent or alive. If a
            // neighbour was removed meanwhile, the search and the splice run again.
            if (!next.isRemoved || next.isTail()) {
                if (prev == null || !prev.isRemoved) {
                    return
                }
            }
        }
    }

    fun setNextIfNull(nextNode: N): Boolean {
        while (true) {
            // set next only while it is still unset
            if (NEXT.compareAndSet(this, null, nextNode)) return true
            // retry only if next is still unset
            if (NEXT.get(this) != null) return false
        }
    }

    companion object {
        @JvmField
        val NEXT: AtomicReferenceFieldUpdater<LinkedNode<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java,
                "_next"
            ) as AtomicReferenceFieldUpdater<LinkedNode<*>, Any?>
        @JvmField
        val PREV: AtomicReferenceFieldUpdater<LinkedNode<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java,
                "_prev"
            ) as AtomicReferenceFieldUpdater<LinkedNode<*>, Any?>
    }
}

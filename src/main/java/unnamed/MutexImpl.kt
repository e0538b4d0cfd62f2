/*
 * Keeps a single-waiter suspend-and-wake slot in one atomic state field. The field is null before
 * allocate and after free, the idle marker when nobody waits, the pending marker after an unlock
 * with no waiter, or else the waiting continuation itself. lockSuspend parks a caller by swapping
 * idle for its continuation, and unlock either resumes that continuation or records pending.
 * tryUnlock resets the state to idle and reports whether pending had been recorded. Every change
 * goes through STATE_UPDATER.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MutexImpl : SlotBase<SlotOwner<*>>() {
    @Volatile
    private var _state: Any? = null

    /**
     * Returns false when the slot is already in use (any non-null state); otherwise it moves the
     * state from null to idle.
     */
    override fun allocate(o: SlotOwner<*>): Boolean {
        val stateUpdater = STATE_UPDATER
        return if (stateUpdater.get(this) != null) {
            false
        } else {
            stateUpdater.set(this, SlotMarkers.idle())
            true
        }
    }

    suspend fun lockSuspend() {
        suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            val continuation = ResumableContinuation<Unit>(cont.intercepted(), 1)
            continuation.prepare()
            val stateUpdater = stateUpdater
            val z = SlotMarkers.idle()
            while (true) {
                // Retries only while the state still reads idle, so a compare-and-set that fails
                // without any visible change is simply repeated.
                if (stateUpdater.compareAndSet(this, z, continuation)) {
                    break
                }
                // another party changed the state meanwhile: resume at once
                if (stateUpdater.get(this) != z) {
                    continuation.resumeWith(Result.success(Unit))
                    break
                }
            }
            // This value goes back to suspendCoroutineUninterceptedOrReturn and decides whether
            // the caller suspends or continues at once.
            continuation.getResult()
        }
    }

    /**
     * Resets the state to null whatever it held, including a waiting continuation, and returns no
     * continuations to resume.
     */
    override fun free(o: SlotOwner<*>): Array<Continuation<Unit>> {
        STATE_UPDATER.set(this, null)
        return SlotResumes.EMPTY
    }

    /**
     * Re-reads the state and retries until one case succeeds. Idle becomes pending, so the next
     * tryUnlock returns true; a stored waiter is replaced by idle and then resumed. Null or
     * pending is left untouched.
     */
    fun unlock() {
        while (true) {
            val stateUpdater = STATE_UPDATER
            val o = stateUpdater.get(this)
            if (o == null) {
                return
            }
            if (o == SlotMarkers.pending()) {
                return
            }
            if (o == SlotMarkers.idle()) {
                val z = SlotMarkers.pending()
                while (true) {
                    if (stateUpdater.compareAndSet(this, o, z)) {
                        return
                    }
                    if (stateUpdater.get(this) != o) {
                        break
                    }
                }
            } else {
                val z = SlotMarkers.idle()
                while (true) {
                    if (stateUpdater.compareAndSet(this, o, z)) {
                        // The resume comes only after the successful swap, so one waiter is
                        // resumed by a single unlock.
                        val p = o as ResumableContinuation<Unit>
                        p.resumeWith(Result.success(Unit))
                        return
                    }
                    if (stateUpdater.get(this) != o) {
                        break
                    }
                }
            }
        }
    }

    fun tryUnlock(): Boolean {
        // The !! throws when the state is null, so this requires allocate to have run and free not
        // yet.
        val andSet = STATE_UPDATER.getAndSet(this, SlotMarkers.idle())!!
        return andSet == SlotMarkers.pending()
    }

    companion object {
        /**
         * Field updater over _state; the stateUpdater getter returns this same instance.
         */
        val STATE_UPDATER: AtomicReferenceFieldUpdater<MutexImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                MutexImpl::class.java,
                Any::class.java,
                "_state"
            )

        val stateUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any>
            get() = STATE_UPDATER
    }
}

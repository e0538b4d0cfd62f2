/*
 * Presents a snapshot whose id, invalid set, pending-change flag and record bookkeeping are
 * forwarded on every call to wrapped, or, when wrapped is null, to whatever Snapshots.snapshotVar
 * holds at that moment. The read observer is instead fixed once when the object is built. Writes
 * are never observed, and the nesting callbacks throw.
 */
package unnamed

/**
 * Snapshot that forwards to [wrapped] (or the current global snapshot) while
 * applying its own merged read observer.
 */
internal class ChildSnapshotWrapper(
    private val wrapped: SnapshotBase?,
    observer: ((Any) -> Unit)?,
    private val readOnly: Boolean,
    private val propagateDispose: Boolean
) : SnapshotBase(
    id = 0,
    invalid = SnapshotIdSet.EMPTY,
    readObserver = null
) {
    /**
     * The parent's read observer is captured only here. A later change of the current snapshot
     * does not alter it, unlike the getters below, which look up currentSnapshot() on every call.
     */
    private val observer = Snapshots.mergeReadObserver(
        observer = observer,
        parentObserver = wrapped?.readObserver
            ?: Snapshots.snapshotVar.get().readObserver,
        readOnly = readOnly
    )

    private fun currentSnapshot(): SnapshotBase {
        return wrapped ?: Snapshots.snapshotVar.get()
    }

    override fun dispose() {
        // The wrapper always marks itself. wrapped is left alive unless propagateDispose is true.
        markActive(true)
        if (propagateDispose) wrapped?.dispose()
    }

    override fun getId(): Int {
        return currentSnapshot().getId()
    }

    override fun getInvalid(): SnapshotIdSet {
        return currentSnapshot().getInvalid()
    }

    override fun getReadObserver(): ((Any) -> Unit)?{
        return observer
    }

    override fun getHasPendingChanges(): Boolean {
        return currentSnapshot().getHasPendingChanges()
    }

    override fun getWriteObserver(): ((Any) -> Unit)? {
        return null
    }

    override fun nestedActivated(snapshot: SnapshotBase): Nothing {
        throwUnsupported()
    }

    override fun nestedDeactivated(snapshot: SnapshotBase): Nothing {
        throwUnsupported()
    }

    override fun recordPrior() {
        currentSnapshot().recordPrior()
    }

    override fun recordModified(state: StateRecord) {
        currentSnapshot().recordModified(state)
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): SnapshotBase {
        val merged = Snapshots.takeMutable(readObserver, observer)
        // A writable child is taken without an observer and then combined with merged through
        // nestedMerge; a read-only child receives merged directly.
        return if (!readOnly) {
            val mutableChild = currentSnapshot().takeNestedSnapshot(null)
            Snapshots.nestedMerge(mutableChild, merged, true)
        } else {
            currentSnapshot().takeNestedSnapshot(merged)
        }
    }
}

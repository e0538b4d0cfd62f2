/*
 * Wraps a SnapshotStateObserver so that layout nodes are asked to measure or lay out again when
 * state read inside a block changes. Each request method may invalidate the node first, then
 * records the block's reads with a callback object. Each callback acts only if the node is still
 * valid. startObserving and stopObserving bracket the tracking, and stopping also drops every
 * recorded observation.
 */
package unnamed

internal class SnapshotLayoutObserver(onChangedExecutor: (function: Function0<Unit>) -> Unit) {
    val snapshotObserver = SnapshotStateObserver(onChangedExecutor)
    /**
     * measureCallback calls requestRemeasure on valid nodes; remeasureCallback and
     * relayoutCallback both call requestRelayout.
     */
    val measureCallback: Function1<LayoutNode, Unit> = LookaheadRemeasureCallback
    val remeasureCallback: Function1<LayoutNode, Unit> = RemeasureCallback
    val relayoutCallback: Function1<LayoutNode, Unit> = RelayoutCallback
    fun clearInvalidObservations() {
        // Removes observations whose target is no longer valid; every observed target must be a
        // SnapshotObservable, because the filter casts it.
        snapshotObserver.clearIf(NotDetachedFilter)
    }

    /**
     * invalidate defaults to true; later changes to state read in block trigger requestRemeasure
     * on the node.
     */
    fun requestRemeasure(node: LayoutNode, invalidate: Boolean = true, block: (() -> Unit)) {
        if (invalidate) {
            node.invalidate()
        }
        observeReads(node, measureCallback, block)
    }

    fun requestRelayout(node: LayoutNode, invalidate: Boolean = true, block: (() -> Unit)) {
        if (invalidate) {
            node.invalidate()
        }
        // Changes to state read in block trigger requestRelayout on the node.
        observeReads(node, remeasureCallback, block)
    }

    fun requestLayoutChange(node: LayoutNode, invalidate: Boolean = true, block: (() -> Unit)) {
        if (invalidate) {
            node.invalidate()
        }
        // Uses the same callback as requestRemeasure, so changes here also call requestRemeasure.
        observeReads(node, measureCallback, block)
    }

    fun <T : SnapshotObservable> observeReads(target: T, onChanged: (T) -> Unit, block: (() -> Unit)) {
        snapshotObserver.observeReads(target, onChanged, block)
    }

    fun startObserving() = snapshotObserver.start()

    fun stopObserving() {
        // Stops tracking first, then clears the recorded observations.
        snapshotObserver.stop()
        snapshotObserver.clear()
    }

    /**
     * Returns true for invalid targets, which marks them for removal in clearInvalidObservations.
     */
    object NotDetachedFilter : Function1<Any, Boolean> {
        override fun invoke(target: Any): Boolean {
            return !(target as SnapshotObservable).isValid()
        }
    }

    object MeasureAndLayoutCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            // The validity check makes a change that arrives after the node became invalid do
            // nothing.
            if (layoutNode.isValid()) {
                layoutNode.requestLookaheadRemeasure()
            }
        }
    }

    object LayoutRequestCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.isValid()) {
                layoutNode.requestLookaheadRemeasure()
            }
        }
    }

    object LookaheadCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.isValid()) {
                // Asks for a lookahead relayout instead of a lookahead remeasure.
                layoutNode.requestLookaheadRelayout()
            }
        }
    }

    object LookaheadRemeasureCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.isValid()) {
                layoutNode.requestRemeasure()
            }
        }
    }

    object RelayoutCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.isValid()) {
                layoutNode.requestRelayout()
            }
        }
    }

    object RemeasureCallback : Function1<LayoutNode, Unit> {
        override fun invoke(layoutNode: LayoutNode) {
            if (layoutNode.isValid()) {
                // Calls requestRelayout, the same action as RelayoutCallback.
                layoutNode.requestRelayout()
            }
        }
    }

}

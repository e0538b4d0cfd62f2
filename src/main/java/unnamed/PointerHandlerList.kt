/*
 * Holds a list of PointerHandler children, starting with room for 16, and fans each dispatch call
 * out to every child. Each dispatch returns true if any child returned true. processPointerEvent
 * then runs removeFinishedHandlers, which drops children that no longer track any pointer.
 * updateChildren drops and cancels children whose target is no longer attached, and it recurses
 * into the rest.
 */
package unnamed

open class PointerHandlerList {
    val children = bh2<PointerHandler>(arrayOfNulls(16), 0)

    open fun removeFinishedHandlers(event: em1) {
        // Walks from the last index down, so handling an entry does not disturb the indices still
        // to visit.
        for (i in this.children.s() - 1 downTo 0) {
            if ((this.children.q()[i] as PointerHandler).trackedPointers().isEmpty()) {
                this.children.A(i)
            }
        }
    }

    fun updateChildren() {
        var i = 0
        // The index advances only in the attached branch, so after the other branch the same index
        // is read again.
        while (i < this.children.s()) {
            val handler = this.children.q()[i] as PointerHandler
            if (HitTestUtils.isAttached(handler.target())) {
                i++
                handler.updateChildren()
            } else {
                this.children.A(i)
                handler.cancel()
            }
        }
    }

    open fun cancel() {
        val size = this.children.s()
        val content = this.children.q()
        for (i in 0 until size) {
            (content[i] as PointerHandler).cancel()
        }
    }

    fun clear() {
        this.children.l()
    }

    open fun dispatchNonFinalChanges(
        changes: Map<p13, q13>,
        parentCoordinates: Coordinates,
        event: em1,
        isInMainPass: Boolean
    ): Boolean {
        var dispatched = false
        val size = this.children.s()
        val content = this.children.q()
        for (i in 0 until size) {
            val result = (content[i] as PointerHandler).dispatchNonFinalChanges(changes, parentCoordinates, event, isInMainPass)
            // The child is called before the OR, so every child gets the changes even after an
            // earlier child returned true.
            dispatched = dispatched || result
        }
        return dispatched
    }

    open fun dispatchFinalChanges(
        changes: Map<p13, q13>,
        parentCoordinates: Coordinates,
        event: em1,
        isInMainPass: Boolean
    ): Boolean {
        var dispatched = false
        val size = this.children.s()
        val content = this.children.q()
        for (i in 0 until size) {
            val result = (content[i] as PointerHandler).dispatchFinalChanges(changes, parentCoordinates, event, isInMainPass)
            dispatched = dispatched || result
        }
        return dispatched
    }

    open fun processPointerEvent(event: em1): Boolean {
        var dispatched = false
        val size = this.children.s()
        val content = this.children.q()
        for (i in 0 until size) {
            val result = (content[i] as PointerHandler).processPointerEvent(event)
            dispatched = dispatched || result
        }
        // Finished handlers are pruned only after all children have seen the event.
        this.removeFinishedHandlers(event)
        return dispatched
    }
}

package unnamed

/**
 * Selection without handles: [start] and [end] are always null and the handles are never crossed.
 */
class Selection2 {
    val start: Handle?
        get() = null

    val handlesCrossed: Boolean
        get() = false

    val end: Handle?
        get() = null

    override fun equals(other: Any?): Boolean {
        // Any two instances are equal, since there are no fields and the handles and crossing flag
        // are constants.
        if (this === other) return true
        if (other !is Selection2) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "Selection(start=null, end=null, handlesCrossed=false)"
    }

    class Handle
}

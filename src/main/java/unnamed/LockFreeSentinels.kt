package unnamed

object LockFreeSentinels {

    @JvmField
    val conditionFalseMarker: Symbol = Symbol("CONDITION_FALSE")

    /**
     * Always returns the same marker instance, so results can be compared with ===.
     */
    @JvmStatic
    fun conditionFalse(): Any = conditionFalseMarker

    // Unwraps a removed-node wrapper to its node, otherwise casts the value itself to a node.
    @JvmStatic
    fun Any.asLockFreeNode(): ExceptionHandlerBase = (this as? RemovedRef)?.ref ?: (this as ExceptionHandlerBase)

}

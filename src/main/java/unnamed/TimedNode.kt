package unnamed

abstract class TimedNode {
    var clock: Coordinates? = null

    /**
     * Without a clock, currentTime is zero instead of failing. isSupported and
     * isPending default to false.
     */
    val currentTime: Long
        get() {
            val coordinates = clock
            return coordinates?.now()
                ?: 0L
        }

    open val isSupported: Boolean
        get() = false

    open val isPending: Boolean
        get() = false

    abstract fun reset()

    abstract fun dispatch(event: NodeEvent, target: EventTarget, delay: Long)
}

/*
 * Wraps an Int as a typed position with two values, Center (0) and End (1). toString maps 0 to
 * Center and any other value to End.
 */
package unnamed

@JvmInline
public value class FabPosition internal constructor(internal val value: Int) {
    override fun toString(): String = toStringImpl(value)

    public companion object {
        public val Center: FabPosition = FabPosition(0)
        public val End: FabPosition = FabPosition(1)
    }
}

private fun toStringImpl(value: Int): String = 
    when(value) {
        0 -> "FabPosition.Center"
        else -> "FabPosition.End"
    }

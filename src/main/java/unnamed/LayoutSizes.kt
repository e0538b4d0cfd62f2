package unnamed

/**
 * Heights are converted through dpValue. The expanded height is 24 dp taller than the collapsed
 * one.
 */
object LayoutSizes {
    val expandedHeight = 80.dpValue
    val collapsedHeight = 56.dpValue
}

package unnamed

import java.util.Locale

/** Short forms of large counts for labels. */
object TextFormatter {
    /**
     * The count as it fits a label: as it is below 1,000, else in thousands ("12.3K") or millions
     * ("4.5M") with one decimal, a trailing ".0" dropped.
     */
    @JvmStatic
    fun formatCount(count: Long): String = when {
        count >= 1_000_000L -> shortForm(count / 1_000_000.0) + "M"
        count >= 1_000L -> shortForm(count / 1_000.0) + "K"
        else -> count.toString()
    }

    /** A charm or gift value, in the same short form as [formatCount]. */
    @JvmStatic
    fun format(value: Long): String = formatCount(value)

    private fun shortForm(value: Double): String {
        val text = String.format(Locale.ROOT, "%.1f", Math.floor(value * 10) / 10)
        return if (text.endsWith(".0")) text.dropLast(2) else text
    }
}

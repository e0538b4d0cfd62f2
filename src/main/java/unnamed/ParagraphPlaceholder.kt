/*
 * Keeps the style ranges that intersect a paragraph span, shifted to paragraph-relative offsets.
 */
package unnamed

fun List<AnnotatedText.Range<Style>>.placeholders(start: Int, end: Int): List<AnnotatedText.Range<Style>> = clampPlaceholders(start, end)

private fun List<AnnotatedText.Range<Style>>.clampPlaceholders(start: Int, end: Int): MutableList<AnnotatedText.Range<Style>> =
    asSequence().filter { RangeUtils.intersects(start, end, it.start, it.end) }.map { range ->
        require(!((start > range.start) || (range.end > end))) { "placeholder can not overlap with paragraph." }
        // A range of 5..8 with start 3 becomes 2..5.
        AnnotatedText.Range(range.item, range.start - start, range.end - start)
    }.toMutableList()

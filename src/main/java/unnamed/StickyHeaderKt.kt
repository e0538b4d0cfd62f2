/*
 * Picks the header that governs the top visible item and places it at the top of the list. If the
 * next header has scrolled close, it pushes this header up. The header is written into
 * composedVisibleItems: it replaces its own entry, or it is inserted first.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

fun computeStickyHeader(
        composedVisibleItems: MutableList<ComposedItem>,
        itemProvider: ItemProvider,
        headerIndexes: List<Int>,
        scrollOffset: Int,
        startContentPadding: Int,
        endContentPadding: Int
): ComposedItem? {
    // The list must not be empty, since first() throws on an empty list.
    val topItem = composedVisibleItems.first()

    // Last header at or before the top item, and the header that follows it
    var currentHeaderIndex = -1
    var nextHeaderIndex = -1
    var headerPosition = 0
    // headerIndexes must be ascending. With [0, 5, 12] and top index 7, the loop ends with current
    // 5 and next 12.
    while (headerPosition < headerIndexes.size && headerIndexes[headerPosition] <= topItem.index) {
        currentHeaderIndex = headerIndexes[headerPosition]
        nextHeaderIndex = headerIndexes.getOrElse(++headerPosition) { -1 }
    }

    var currentHeaderOffset = Int.MIN_VALUE
    var nextHeaderOffset = Int.MIN_VALUE
    var headerIndex = -1
    for (index in composedVisibleItems.indices) {
        val visibleItem = composedVisibleItems[index]
        if (visibleItem.index == currentHeaderIndex) {
            currentHeaderOffset = visibleItem.offset
            headerIndex = index
        } else if (visibleItem.index == nextHeaderIndex) {
            nextHeaderOffset = visibleItem.offset
        }
    }

    if (currentHeaderIndex == -1) return null

    val headerItem = itemProvider.getItem(LazyKey(currentHeaderIndex))
    val stickyOffset = if (currentHeaderOffset != Int.MIN_VALUE) {
        // Keeps the header no higher than -scrollOffset. An offset of -30 with scrollOffset 0
        // becomes 0.
        max(-scrollOffset, currentHeaderOffset)
    } else {
        -scrollOffset
    }

    return headerItem
            .place(
                    if (nextHeaderOffset != Int.MIN_VALUE) min(stickyOffset, nextHeaderOffset - headerItem.size) else stickyOffset,
                    startContentPadding,
                    endContentPadding
            )
            .also { stickyHeader ->
                if (headerIndex != -1) {
                    composedVisibleItems[headerIndex] = stickyHeader
                } else {
                    composedVisibleItems.add(0, stickyHeader)
                }
            }
}

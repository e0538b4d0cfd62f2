/*
 * Binary-search a list of sorted, non-overlapping paragraphs for the one that holds an offset, a
 * line or a y position. Start bounds are inclusive and end bounds exclusive.
 */
package unnamed

/**
 * Returns the index of the match, or binarySearch's negative insertion result when none matches;
 * an offset past the last paragraph gives -(size + 1).
 */
fun findParagraphIndex(paragraphInfoList: List<ParagraphInfo>, offset: Int): Int {
    return paragraphInfoList.binarySearch { paragraph ->
        when {
            paragraph.startOffset > offset -> 1
            paragraph.endOffset <= offset -> -1
            else -> 0
        }
    }
}

fun findParagraphIndexByLine(paragraphInfoList: List<ParagraphInfo>, line: Int): Int {
    return paragraphInfoList.binarySearch { paragraph ->
        when {
            paragraph.startLine > line -> 1
            paragraph.endLine <= line -> -1
            else -> 0
        }
    }
}

fun findParagraphIndexByY(paragraphInfoList: List<ParagraphInfo>, y: Float): Int {
    return paragraphInfoList.binarySearch { paragraph ->
        when {
            paragraph.top > y -> 1
            paragraph.bottom <= y -> -1
            else -> 0
        }
    }
}

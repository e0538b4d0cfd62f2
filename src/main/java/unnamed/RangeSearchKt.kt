/*
 * Binary search over a slice of an IntArray, used to find which line holds a text offset.
 */
package unnamed

fun IntArray.binarySearch(key: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        val mid = (low + high).ushr(1) // safe against overflow
        val midVal = this[mid]
        if (midVal < key) {
            low = mid + 1
        } else if (midVal > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

fun LineOffsets.lineForOffset(offset: Int): Int {
    val index = starts.binarySearch(offset + 1, 0, ends.size)
    // On a miss, inv() recovers the insertion point: starts [0,10,20] and offset 12 search key 13,
    // get -3 and return 2.
    return if (index < 0) index.inv() else index
}

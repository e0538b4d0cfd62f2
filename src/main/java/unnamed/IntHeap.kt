/*
 * Keeps ints as a max-heap in a list, with the root at index 0 and the children of i at 2i+1 and
 * 2i+2. push adds at the end and sifts up with sortUp, and pop takes the root and sifts down with
 * heapify.
 */
package unnamed

class IntHeap(private var heap: MutableList<Int> = mutableListOf()) {
    fun pop(): Int {
        if (heap.size <= 0) throw NoSuchElementException("Set is empty")
        val v = heap.first()
        // Keeps removing the root while it still equals v, so copies of the popped value that
        // reach the top are dropped too.
        while (heap.isNotEmpty() && heap.first() == v) {
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            heapify(0)
        }

        return v
    }

    fun push(v: Int) {
        // A value equal to the current root or the last element is not added; other duplicates
        // are.
        if (heap.isNotEmpty() && (heap.first() == v || heap.last() == v)) return
        sortUp((heap.size).also { heap.add(v) })
    }

    private fun sortUp(child: Int) {
        val element = heap[child]

        var idx = child
        while (idx > 0) {
            // The parent of idx is (idx - 1) / 2, so idx 4 gives (5 >>> 1) - 1 = 1.
            val parentIdx = (idx + 1).ushr(1) - 1
            val parent = heap[parentIdx]
            if (element > parent) {
                heap[idx] = parent
                idx = parentIdx
            } else break
        }

        heap[idx] = element
    }

    private fun heapify(i: Int) {
        val length = heap.size
        val half = heap.size.ushr(1)
        var idx = i
        while (idx < half) {
            val element = heap[idx]
            val rightIdx = 2 * (idx + 1)
            val leftIdx = rightIdx - 1
            val left = heap[leftIdx]
            if (rightIdx >= length || heap[rightIdx] <= left) {
                if (left > element) {
                    heap[idx] = left
                    heap[leftIdx] = element
                    idx = leftIdx
                } else break
            } else {
                val right = heap[rightIdx]
                if (right > element) {
                    heap[idx] = right
                    heap[rightIdx] = element
                    idx = rightIdx
                } else break
            }
        }
    }

    fun peek() = heap.first()

    fun isNotEmpty() = heap.isNotEmpty()
}

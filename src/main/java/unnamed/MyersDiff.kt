/*
 * Computes a Myers-style difference between an old and a new list, given only their sizes and a
 * DiffCallback. computeSnakes splits each range at the middle snake found by findMiddleSnake,
 * which alternates forward and reverse searches one edit distance at a time. The matched runs are
 * collected along the way, and applyChanges then replays them from the end as remove, insert and
 * match calls. The forward and reverse arrays and the five-int snake buffer are shared by all
 * subproblems.
 */
package unnamed

object MyersDiff {
    @JvmStatic
    fun swap(array: IntArray, i: Int, j: Int) {
        swapElements(array, i, j)
    }

    private fun swapElements(array: IntArray, i: Int, j: Int) {
        val tmp = array[i]
        array[i] = array[j]
        array[j] = tmp
    }

    // Replays the diagonals from the end, reporting removals, insertions and matches.
    private fun applyChanges(oldSize: Int, newSize: Int, queue: IntQueue, callback: DiffCallback) {
        // The indices count down from the sizes, so earlier reports never shift any lower index.
        var oldIndex = oldSize
        var newIndex = newSize
        while (queue.isNotEmpty()) {
            // Example: with oldIndex 3 and newIndex 2, a run popped as 1, 1, 2 gives remove(2),
            // insert(2, 1) and match(1, 0), and the final loop then gives remove(0).
            var diagonal = queue.pop()
            val y0 = queue.pop()
            val x0 = queue.pop()
            while (oldIndex > x0) { oldIndex--; callback.remove(oldIndex) }
            while (newIndex > y0) { newIndex--; callback.insert(oldIndex, newIndex) }
            while (diagonal-- > 0) { oldIndex--; newIndex--; callback.match(oldIndex, newIndex) }
        }
        while (oldIndex > 0) { oldIndex--; callback.remove(oldIndex) }
        while (newIndex > 0) { newIndex--; callback.insert(oldIndex, newIndex) }
    }

    @JvmStatic
    fun storeSnake(x: Int, y: Int, u: Int, v: Int, reverse: Boolean, data: IntArray) {
        // The five ints are start x, start y, end x, end y, and then 1 for a reverse snake or 0
        // for a forward one.
        data[0] = x; data[1] = y; data[2] = u; data[3] = v; data[4] = if (reverse) 1 else 0
    }

    private fun searchForward(
        oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int, callback: DiffCallback,
        forward: IntArray, reverse: IntArray, d: Int, result: IntArray
    ): Boolean {
        // Only when delta is odd can a forward path meet a reverse path one edit shorter, so only
        // then is overlap checked here.
        val delta = (oldEnd - oldStart) - (newEnd - newStart)
        val odd = Math.abs(delta) % 2 == 1
        var k = -d
        while (k <= d) {
            var x: Int; val fx: Int
            // The path steps down from k+1 (x kept, an insertion) at the lower edge or when that
            // neighbour reached further; otherwise it steps right from k-1 (a removal).
            if (k == -d || (k != d && CenteredArray.get(forward, k + 1) > CenteredArray.get(forward, k - 1))) {
                fx = CenteredArray.get(forward, k + 1); x = fx
            } else {
                fx = CenteredArray.get(forward, k - 1); x = fx + 1
            }
            var y = x - oldStart + newStart - k
            // sy is y before the step, so (fx, sy) to (x, y) covers the step plus the matched
            // slide.
            val sy = if (d != 0 && x == fx) y - 1 else y
            while (x < oldEnd && y < newEnd && callback.isSame(x, y)) { x += 1; y += 1 }
            CenteredArray.set(forward, k, x)
            if (odd) {
                val rk = delta - k
                // Only the reverse diagonals filled at d - 1 are checked; a reverse x at or below
                // x means the paths overlap.
                if (rk >= -(d - 1) && rk <= d - 1 && CenteredArray.get(reverse, rk) <= x) {
                    storeSnake(fx, sy, x, y, false, result); return true
                }
            }
            k += 2
        }
        return false
    }

    private fun searchReverse(
        oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int, callback: DiffCallback,
        forward: IntArray, reverse: IntArray, d: Int, result: IntArray
    ): Boolean {
        val delta = (oldEnd - oldStart) - (newEnd - newStart)
        val even = delta % 2 == 0
        var k = -d
        while (k <= d) {
            var x: Int; val rx: Int
            // This mirrors the forward choice: reverse paths move toward smaller x, so the smaller
            // neighbour is further along.
            if (k == -d || (k != d && CenteredArray.get(reverse, k + 1) < CenteredArray.get(reverse, k - 1))) {
                rx = CenteredArray.get(reverse, k + 1); x = rx
            } else {
                rx = CenteredArray.get(reverse, k - 1); x = rx - 1
            }
            var y = newEnd - (oldEnd - x - k)
            val sy = if (d != 0 && x == rx) y + 1 else y
            while (x > oldStart && y > newStart && callback.isSame(x - 1, y - 1)) { x -= 1; y -= 1 }
            CenteredArray.set(reverse, k, x)
            if (even) {
                val fk = delta - k
                if (fk >= -d && fk <= d && CenteredArray.get(forward, fk) >= x) {
                    // The slide ended at (x, y), so that point is the start of the snake and (rx,
                    // sy) its end.
                    storeSnake(x, y, rx, sy, true, result); return true
                }
            }
            k += 2
        }
        return false
    }

    private fun findMiddleSnake(
        oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int, callback: DiffCallback,
        forward: IntArray, reverse: IntArray, result: IntArray
    ): Boolean {
        val oldSize = oldEnd - oldStart
        val newSize = newEnd - newStart
        // A range with an empty side is dropped, and applyChanges later reports its items as plain
        // removals or insertions.
        if (oldSize < 1 || newSize < 1) return false
        // Half the combined length, rounded up, bounds the search: sizes 3 and 4 give 4.
        val maxD = (oldSize + newSize + 1) / 2
        // Seeding diagonal 1 makes the d = 0 pass start at oldStart going forward and at oldEnd
        // going in reverse.
        CenteredArray.set(forward, 1, oldStart); CenteredArray.set(reverse, 1, oldEnd)
        for (d in 0 until maxD) {
            if (searchForward(oldStart, oldEnd, newStart, newEnd, callback, forward, reverse, d, result)) return true
            if (searchReverse(oldStart, oldEnd, newStart, newEnd, callback, forward, reverse, d, result)) return true
        }
        return false
    }

    private fun computeSnakes(oldSize: Int, newSize: Int, callback: DiffCallback): IntQueue {
        val snakes = IntQueue(((oldSize + newSize + 1) / 2) * 3)
        val queue = IntQueue(((oldSize + newSize + 1) / 2) * 4)
        queue.push(0, oldSize, 0, newSize)
        // Diagonals run from -maxD to maxD, which needs 2 * maxD + 1 slots.
        val dl = ((oldSize + newSize + 1) / 2) * 2 + 1
        val forward = CenteredArray.create(IntArray(dl)); val reverse = CenteredArray.create(IntArray(dl))
        val snake = SnakeBuffer.create(IntArray(5))
        while (queue.isNotEmpty()) {
            // pop returns the most recently pushed value first, so the four bounds come back in
            // reverse order.
            val newEnd = queue.pop(); val newStart = queue.pop(); val oldEnd = queue.pop(); val oldStart = queue.pop()
            if (findMiddleSnake(oldStart, oldEnd, newStart, newEnd, callback, forward, reverse, snake)) {
                if (SnakeBuffer.size(snake) > 0) SnakeBuffer.flush(snake, snakes)
                // The ranges before and after the snake become new subproblems.
                queue.push(oldStart, SnakeBuffer.startX(snake), newStart, SnakeBuffer.startY(snake))
                queue.push(SnakeBuffer.endX(snake), oldEnd, SnakeBuffer.endY(snake), newEnd)
            }
        }
        // The snakes come out in split order; applyChanges needs them in index order, the last on
        // top.
        val runs = ArrayList<IntArray>()
        while (snakes.isNotEmpty()) { val len = snakes.pop(); val y = snakes.pop(); runs.add(intArrayOf(snakes.pop(), y, len)) }
        for (run in runs.sortedBy { it[0] }) snakes.push(run[0], run[1], run[2])
        // This zero-length run at the corner pops first and reports nothing.
        snakes.push(oldSize, newSize, 0)
        return snakes
    }

    @JvmStatic
    fun diff(oldSize: Int, newSize: Int, callback: DiffCallback) {
        // isSame is called only during computeSnakes; the remove, insert and match calls all
        // follow afterwards.
        val snakes = computeSnakes(oldSize, newSize, callback)
        applyChanges(oldSize, newSize, snakes, callback)
    }
}

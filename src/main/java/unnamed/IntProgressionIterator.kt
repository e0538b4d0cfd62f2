/*
 * Steps from first toward last by step, and stops after yielding last.
 */
package unnamed

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    val last = last.toInt()
    /**
     * An empty progression starts out finished. For example, first 5, last 1, step 1 yields
     * nothing.
     */
    var inRange = if (step > 0) first <= this.last else first >= this.last
    var next = if (inRange) first else this.last

    override fun hasNext(): Boolean = inRange

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!inRange) throw NoSuchElementException()
            inRange = false
        }
        else {
            next += step
        }
        return value
    }
}

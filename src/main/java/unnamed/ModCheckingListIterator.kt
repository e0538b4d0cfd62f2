/*
 * List iterator over a StateList that fails fast. It stores the list's modification count, and
 * next, previous, add, remove and set throw ConcurrentModificationException if the list has since
 * changed by other means. Its own add, remove and set read the count again afterwards, so changes
 * made through the iterator do not trip the check.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class ModCheckingListIterator<T>(private val list: StateList<T>, index: Int) :
    MutableListIterator<T> {
    private var expectedModCount: Int
    private var index: Int
    init {
        // index is the cursor position minus one, so nextIndex is index + 1 and previousIndex is
        // index; for example, a start of 2 stores 1, and next returns list[2].
        this.index = index - 1
        expectedModCount = list.modificationCount()
    }
    private fun checkForComodification() {
        if (list.modificationCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }
    override fun add(element: T) {
        checkForComodification()
        // Inserts right after the cursor and steps past it, so the following next returns the
        // element after the inserted one.
        list.add(index + 1, element)
        index++
        expectedModCount = list.modificationCount()
    }
    override fun hasNext(): Boolean {
        // True while an element exists at index + 1.
        return index < list.size - 1
    }
    override fun hasPrevious(): Boolean {
        return index >= 0
    }
    override fun next(): T {
        checkForComodification()
        val i = index + 1
        checkIndex(i, list.size)
        val e = list[i]
        index = i
        return e
    }
    override fun nextIndex(): Int {
        return index + 1
    }
    override fun previous(): T {
        checkForComodification()
        // Returns list[index] and then steps back; remove and set also act on list[index].
        checkIndex(index, list.size)
        val e = list[index]
        index--
        return e
    }
    override fun previousIndex(): Int {
        return index
    }
    override fun remove() {
        checkForComodification()
        list.removeAt(index)
        index--
        expectedModCount = list.modificationCount()
    }
    override fun set(element: T) {
        checkForComodification()
        list[index] = element
        expectedModCount = list.modificationCount()
    }
}

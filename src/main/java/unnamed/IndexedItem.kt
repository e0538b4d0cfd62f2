/*
 * Pairs a nullable GiftUser with an Int index; both can be replaced in place through plain getters
 * and setters, with no checks on either.
 */
package unnamed

import selsavex.SelsaVex

class IndexedItem(
    private var item: GiftUser?,
    private var index: Int
) {
    fun getItem(): GiftUser? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return item
    }

    fun setItem(newItem: GiftUser?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        item = newItem
    }

    fun getIndex(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return index
    }

    fun setIndex(newIndex: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        index = newIndex
    }
}

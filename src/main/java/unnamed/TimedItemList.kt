/*
 * A mutable holder that pairs a list of Item3 entries with a timestamp.
 */
package unnamed

class TimedItemList {
    val items: MutableList<Item3> = ArrayList()
    var timestamp: Long = TimeSource.Companion.initialValue()
}

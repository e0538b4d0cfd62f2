/*
 * Iterates a StateMap's entries as mutable entries whose setValue writes back into the map. Each
 * entry copies the iterator's current key and value when next() creates it. A write is rejected
 * when the map's modification count no longer matches the count this iterator expects.
 */
package unnamed

import java.util.ConcurrentModificationException

class EntryIterator<K, V>(
        map: StateMap<K, V>,
        iterator: Iterator<Map.Entry<K, V>>
) : StateMapIterator<K, V>(map, iterator), MutableIterator<MutableMap.MutableEntry<K, V>> {

    override fun next(): MutableMap.MutableEntry<K, V> {
        advance()
        // When advance() leaves no current entry, the iteration is past its end and next() throws.
        if (current == null) throw IllegalStateException()
        return EntryImpl()
    }

    private inner class EntryImpl : MutableMap.MutableEntry<K, V> {
        override val key: K
        private var currentValue: V

        init {
            // The entry keeps a copy taken at creation, so later iteration steps do not change
            // what this entry reports.
            key = current!!.key
            currentValue = current!!.value
        }

        override fun setValue(newValue: V): V {
            val owner = this@EntryIterator
            // This is a concurrent-modification check: a change made to the map outside this
            // iterator makes setValue throw before anything is written.
            if (owner.map.modification != owner.expectedModification) {
                throw ConcurrentModificationException()
            }
            val oldValue = value
            owner.map[key] = newValue
            // The cached copy is updated after the map write, so value returns the new value and
            // setValue returns the old one.
            updateValue(newValue)
            return oldValue
        }

        override val value: V
            get() = currentValue

        fun updateValue(value: V) {
            currentValue = value
        }
    }
}

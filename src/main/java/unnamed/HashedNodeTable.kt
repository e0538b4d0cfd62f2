/*
 * Walks a trie's values, handing the base iterator eight value iterators.
 */
package unnamed

class HashedNodeTable<K, V>(node: TrieNode<K, V>) : PersistentHashMapBaseIterator<K, V, V>(node, Array<TrieNodeBaseIterator<K, V, V>>(8) { TrieNodeValuesIterator<K, V>() 
    })

/*
 * A SparseArray wrapper keyed by Int; the public constructor builds an array with initial capacity
 * 10 unless another capacity is given.
 */
package unnamed

import android.util.SparseArray

class SparseStore<E> private constructor(val store: SparseArray<E>)  {

    fun clear(){
        store.clear()
    }

    fun get(key: Int): E {
        return store.get(key)
    }

    fun put(key: Int, value: E) {
        store.put(key, value)
    }

    constructor(capacity: Int = 10) : this(SparseArray<E>(capacity))
}

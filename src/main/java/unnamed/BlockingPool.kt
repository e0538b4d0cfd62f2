/*
 * Serializes every acquire and release on one private lock, so the pool's bookkeeping is changed
 * by one thread at a time.
 */
package unnamed

class BlockingPool<T : Any>(capacity: Int) : ObjectPool<T>(capacity) {
    private val lock: Any = Any()
    override fun acquire(): T? {
        return synchronized(lock) {
            super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }
}

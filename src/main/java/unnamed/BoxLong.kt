/*
 * Identity Long function, used as the restore step of BasicText's Saver.
 */
package unnamed

internal object BoxLong: (Long) -> Long {
    fun box(v: Long): Long = v

    override fun invoke(p1: Long): Long {
        return box(p1)
    }

}

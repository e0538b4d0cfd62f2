/*
 * A zero-argument function object reached through one shared companion instance, which RankAdapter
 * passes as a scroll override.
 */
package unnamed

import selsavex.SelsaVex

/**
 * A function that always returns false.
 */
class FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    companion object {
        @JvmField
        val instance =  FalseSupplier()
    }
}

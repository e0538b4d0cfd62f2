/*
 * A zero-argument function object that returns a new, empty SparseArray of GiftUser each time it
 * is invoked, so it can serve as a supplier.
 */
package unnamed

import android.util.SparseArray
import kotlin.jvm.internal.Lambda
import selsavex.SelsaVex

object SparseArrayFactory : Lambda<SparseArray<GiftUser>>(0), Function0<SparseArray<GiftUser>> {
    fun createSparseArray(): SparseArray<GiftUser> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe; return SparseArray() }
    override fun invoke(): SparseArray<GiftUser> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe; return createSparseArray() }
}

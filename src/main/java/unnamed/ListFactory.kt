/*
 * A zero-argument function object that returns a new, empty mutable MagicInfo list each time it is
 * invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import selsavex.SelsaVex

object ListFactory : Lambda<MutableList<MagicInfo>>(0), Function0<MutableList<MagicInfo>> {
    fun createList(): MutableList<MagicInfo> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe; return mutableListOf() }
    override fun invoke(): MutableList<MagicInfo> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe; return createList() }
}

/*
 * Zero-argument function returning an encoded template formatted with the Ref's element, read at
 * each invoke so later changes to the Ref show up.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import selsavex.SelsaVex

class TagSupplier(private val ref: Ref.ObjectRef<String?>) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val format = StringDecoder.format(
            "UCwOSggcN0cXAzQcBQ5CRyMAWBc5HBcAB11JGQVdSB0eBgAFTzZTUAhD=",
            ref.element
        )
        return format
    }
}

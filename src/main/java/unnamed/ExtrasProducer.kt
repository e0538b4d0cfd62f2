/*
 * Produces the CreationExtras for creating a view model. A caller-supplied producer comes first;
 * otherwise the lazily resolved owner's defaults are used.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import selsavex.SelsaVex

class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    fun createExtras(): CreationExtras {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer()
            // A null result from the producer falls through to the owner's defaults instead of
            // being returned.
            if (extras != null) {
                return extras
            }
        }
        val owner = ownerLazy.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory yields CreationExtras.Empty, so the result is never
        // null.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    override fun invoke(): CreationExtras {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return createExtras()
    }
}

/*
 * Hands out a ViewModelProvider.Factory as a no-argument function. It uses the lazily resolved
 * owner's default factory when the owner has one, and otherwise the fragment's own default
 * factory.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import selsavex.SelsaVex

class DefaultFactoryProducer(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    fun createFactory(): ViewModelProvider.Factory {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Reading the lazy here is what first creates the owner, at the moment a factory is
        // requested.
        val owner = ownerLazy.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return createFactory()
    }
}

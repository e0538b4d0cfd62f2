/*
 * Picks the ViewModelProvider.Factory: the default factory of the owner resolved from ownerLazy
 * when it offers one, otherwise the fragment's own.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory as e
import androidx.lifecycle.ViewModelProvider as r
import selsavex.SelsaVex
import unnamed.ViewModelLazies

class FactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<*>,
) : () -> r.Factory {
    override fun invoke(): r.Factory {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The safe cast makes an owner without a default factory fall back to the fragment instead
        // of throwing.
        return (ViewModelLazies.ownerOf(ownerLazy) as? e)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

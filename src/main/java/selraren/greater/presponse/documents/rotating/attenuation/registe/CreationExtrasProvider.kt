/*
 * Supplies CreationExtras for a lazily created ViewModel. A non-null result from the explicit
 * provider wins. Otherwise the owner resolved from ownerLazy gives its default extras, or Empty if
 * it has no default factory.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.lifecycle.HasDefaultViewModelProviderFactory as e
import selsavex.SelsaVex
import androidx.lifecycle.viewmodel.CreationExtras as ModelExtras
import unnamed.ViewModelLazies

class CreationExtrasProvider(
    private val extrasProvider: (() -> Any)?,
    private val ownerLazy: Lazy<*>,
) : () -> ModelExtras {
    override fun invoke(): ModelExtras {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        extrasProvider?.invoke()?.let {
            // The cast throws ClassCastException if the provider returns anything other than
            // CreationExtras.
            return it as ModelExtras
        }
        val owner = ViewModelLazies.ownerOf(ownerLazy)
        return if (owner is e) {
            owner.defaultViewModelCreationExtras
        } else {
            ModelExtras.Empty
        }
    }
}

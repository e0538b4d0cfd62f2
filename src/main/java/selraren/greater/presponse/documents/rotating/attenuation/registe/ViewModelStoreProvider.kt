/*
 * Returns the viewModelStore of the owner that ViewModelLazies.ownerOf resolves from ownerLazy,
 * resolving it again on every call rather than keeping it.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selsavex.SelsaVex
import unnamed.ModelStore
import unnamed.ViewModelLazies

class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : () -> ModelStore {
    override fun invoke(): ModelStore {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ViewModelLazies.ownerOf(ownerLazy).viewModelStore
    }
}

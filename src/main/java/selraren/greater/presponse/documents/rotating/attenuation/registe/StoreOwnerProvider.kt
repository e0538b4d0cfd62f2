/*
 * Adapts an untyped provider into a ModelStoreOwner provider. Each call re-invokes it and casts,
 * throwing ClassCastException if the result is not a ModelStoreOwner.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selsavex.SelsaVex
import unnamed.ModelStoreOwner

class StoreOwnerProvider(private val provider: () -> Any) : () -> ModelStoreOwner {
    override fun invoke(): ModelStoreOwner {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return provider.invoke() as ModelStoreOwner
    }
}

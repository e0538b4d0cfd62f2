package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.fragment.app.Fragment
import androidx.lifecycle.e
import androidx.lifecycle.r
import selsavex.SelsaVex
import unnamed.ViewModelLazies

class FactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<*>,
) : () -> r.b {
    /**
     * Uses the owner's default factory when the owner is an e; otherwise it falls back to the
     * fragment's own default factory.
     */
    override fun invoke(): r.b {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (ViewModelLazies.ownerOf(ownerLazy) as? e)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

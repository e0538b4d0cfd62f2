/*
 * Wraps a fixed Fragment as a () -> Fragment provider; each call returns the same instance.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.fragment.app.Fragment
import selsavex.SelsaVex

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return fragment
    }
}

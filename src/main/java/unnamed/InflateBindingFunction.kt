/*
 * Three-argument function object that passes the inflater, the parent and attachToRoot to
 * MembershipUserItemBinding.inflate and returns the resulting binding, so it can be handed over
 * wherever an inflate function is expected.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import selsavex.SelsaVex

// Inflate binding for MembershipUserItem
class InflateBindingFunction : Function3<LayoutInflater, ViewGroup?, Boolean, MembershipUserItemBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): MembershipUserItemBinding {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return MembershipUserItemBinding.inflate(inflater, parent, attachToRoot)
    }
    
    companion object {
        /**
         * One shared object; the class has no state.
         */
        val instance = InflateBindingFunction()
    }
}

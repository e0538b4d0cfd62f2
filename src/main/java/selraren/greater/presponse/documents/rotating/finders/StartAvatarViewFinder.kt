/*
 * Looks up the ImageView with id iguana_ivAvatarStart under the wrapped view on every call; no
 * caching.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.view.View
import android.widget.ImageView

import sak.ipa.rty.R
import selsavex.SelsaVex

class StartAvatarViewFinder(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return view.findViewById(R.id.iguana_ivAvatarStart)
    }
}

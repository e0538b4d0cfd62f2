/*
 * Looks up the TextView with id iguana_tvTips under the wrapped view on every call; no caching.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.view.View
import android.widget.TextView

import sak.ipa.rty.R
import selsavex.SelsaVex

class TipsTextFinder(private val view: View) : () -> TextView {
    override fun invoke(): TextView {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return view.findViewById(R.id.iguana_tvTips)
    }
}

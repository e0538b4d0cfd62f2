package selraren.greater.presponse.documents.rotating.finders

import android.view.View
import android.widget.TextView

import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Looks up iguana_tvGold under view on every invoke; nothing is cached.
 */
class GoldTextFinder(private val view: View) : () -> TextView {
    override fun invoke(): TextView {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex, so it becomes an even value from 0 to 14,
        // e.g. 0x1F becomes 0xE.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return view.findViewById(R.id.iguana_tvGold)
    }
}

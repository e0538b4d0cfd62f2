/*
 * Supplies the default load icon as a Drawable, resolved through the app context from
 * Strategycentertadvappinfo.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R
import selsavex.SelsaVex

object DefaultDrawableProvider : () -> Drawable {
    override fun invoke(): Drawable {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The !! throws a NullPointerException if ContextCompat returns null, so callers never
        // receive a null drawable.
        return ContextCompat.getDrawable(Strategycentertadvappinfo.getContext(), R.drawable.iguana_default_load_icon)!!
    }
}

/*
 * Returns 16 dp converted to pixels by Dimens, recomputed on every call.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

import unnamed.Dimens

object Dp16Provider : () -> Int {
    override fun invoke(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return Dimens.dpToPx(16f)
    }
}

/*
 * Reads Dimens.sizeValue at each call instead of capturing it once.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

import unnamed.Dimens

object SizeValueProvider : () -> Int {
    override fun invoke(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return Dimens.sizeValue
    }
}

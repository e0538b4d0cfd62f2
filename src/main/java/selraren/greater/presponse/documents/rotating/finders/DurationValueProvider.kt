/*
 * Returns Dimens.durationValue(), calling it again on every invocation instead of caching it.
 */
package selraren.greater.presponse.documents.rotating.finders

import selsavex.SelsaVex

import unnamed.Dimens

object DurationValueProvider : () -> Int {
    override fun invoke(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return Dimens.durationValue()
    }
}

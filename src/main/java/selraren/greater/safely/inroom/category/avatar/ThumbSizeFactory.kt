/*
 * Supplies a new ThumbSize on each call, built from 54 converted through Dimens.dp.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.Dimens
import unnamed.ThumbSize

object ThumbSizeFactory : Function0<ThumbSize> {
    override fun invoke(): ThumbSize {
        return createSize()
    }

    fun createSize(): ThumbSize {
        return ThumbSize(Dimens.dp(54f))
    }
}

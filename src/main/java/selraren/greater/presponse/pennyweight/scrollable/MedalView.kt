package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet
import unnamed.ItemInfo3

/**
 * The wealth level view under the name its callers use; its behaviour stands in
 * TpplayerbufferingendeventinfoView.
 */
class MedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TpplayerbufferingendeventinfoView(context, attrs, defStyle) {
    companion object {
        @JvmStatic
        fun createLevelInfo(level: Int): ItemInfo3 = TpplayerbufferingendeventinfoView.buildLevelInfo(level)
    }
}

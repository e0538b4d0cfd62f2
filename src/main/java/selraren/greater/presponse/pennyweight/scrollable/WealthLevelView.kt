package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet

/**
 * The wealth level view under the name its callers use; its behaviour stands in
 * TpplayerbufferingendeventinfoView.
 */
class WealthLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TpplayerbufferingendeventinfoView(context, attrs, defStyle)

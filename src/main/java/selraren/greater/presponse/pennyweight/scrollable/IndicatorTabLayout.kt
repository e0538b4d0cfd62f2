package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet

/**
 * The tab layout under the name its callers use; its behaviour stands in
 * Adtsendingmessageslistener.
 */
class IndicatorTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Adtsendingmessageslistener(context, attrs, defStyleAttr)

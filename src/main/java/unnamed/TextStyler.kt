package unnamed

import android.widget.TextView

/** Fills a pair of texts, the one at the start and the one at the end of a row. */
interface TextStyler {
    fun applyText(startView: TextView, endView: TextView)
}

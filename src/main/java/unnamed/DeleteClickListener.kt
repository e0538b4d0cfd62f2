package unnamed

import android.view.View
import selsavex.SelsaVex

/**
 * Click handler attached to the search field's delete button.
 */
class DeleteClickListener : View.OnClickListener {
    // Clicking the delete button has no further effect.
    override fun onClick(v: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}

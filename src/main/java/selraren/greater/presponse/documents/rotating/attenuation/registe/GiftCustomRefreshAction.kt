/*
 * Posts onto the dialog root's UI thread queue to hide the host activity's loading indicator; the
 * host must be an EmojiviewmodelActivity, or the cast fails.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.app.Activity
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selsavex.SelsaVex

internal object GiftCustomRefreshAction {

    // Hides the host's loading indicator from the dialog's view thread
    fun run(dialog: GiftCustomListDialog, host: Activity) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialog.binding.value.root.post {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            (host as EmojiviewmodelActivity).hideLoading()
        }
    }
}

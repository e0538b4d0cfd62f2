/*
 * A success callback that loads the returned gift data into the dialog only when its list is
 * non-empty. It then shows the dialog with the given activity and label in either case.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import unnamed.ApiResult
import unnamed.GiftData

internal class ResultSuccessLambda(
    private val dialog: GiftCustomListDialog, private val activity: FragmentActivity, private val label: String
) : (ApiResult.ApiSuccess<GiftData>) -> Unit {
    override fun invoke(result: ApiResult.ApiSuccess<GiftData>) {
        if (result.data.list.isNotEmpty()) dialog.setGiftDataOf(result.data)
        dialog.showSuperFromLambda(activity, label)
    }
}

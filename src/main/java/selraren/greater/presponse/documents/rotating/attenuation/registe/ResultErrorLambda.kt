package selraren.greater.presponse.documents.rotating.attenuation.registe

import sak.ipa.rty.R
import unnamed.ApiResult
import unnamed.ResourceUtils
import unnamed.ToastHelper

internal class ResultErrorLambda(private val dialog: GiftCustomListDialog) : (ApiResult.ApiError) -> Unit {
    override fun invoke(result: ApiResult.ApiError) {
        // Every error code and message gets the same no-data toast.
        ToastHelper.show(dialog.context, ResourceUtils.getString(R.string.iguana_no_data))
    }
}

package selraren.greater.presponse.documents.rotating.attenuation.registe

import sak.ipa.rty.R
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.ApiResult
import unnamed.ResourceUtils
import unnamed.ToastHelper

internal class ResultErrorLambda(private val dialog: GiftCustomListDialog) : (ApiResult.ApiError) -> Unit {
    override fun invoke(result: ApiResult.ApiError) {
        // Every error code and message gets the same no-data toast, through the app: the dialog
        // is shown only once its cards are loaded, so it has no context of its own yet.
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_data))
    }
}

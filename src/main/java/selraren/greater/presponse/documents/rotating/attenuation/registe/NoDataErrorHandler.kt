/*
 * Reports a failed gift list load by showing the no-data toast in the dialog's context, without
 * reading the error's code or message.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import sak.ipa.rty.R

import unnamed.ApiResult
import unnamed.ResourceUtils
import unnamed.ToastHelper

/**
 * 入口数据加载错误处理
 */
internal class NoDataErrorHandler(
    private val dialog: GiftCustomListDialog,
) {

    fun handleError(error: ApiResult.ApiError) {
        ToastHelper.show(dialog.context, ResourceUtils.getString(R.string.iguana_no_data))
    }
}

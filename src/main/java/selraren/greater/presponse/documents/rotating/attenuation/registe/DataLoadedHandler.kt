/*
 * Applies a successful gift list load to the dialog by storing the data, refilling the list
 * adapter and clearing its pending refresh flag.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import unnamed.ApiResult
import unnamed.GiftCustomListData

/**
 * 入口数据加载成功处理
 */
internal class DataLoadedHandler(
    private val dialog: GiftCustomListDialog,
) {

    fun handleSuccess(result: ApiResult.ApiSuccess<GiftCustomListData>) {
        // An empty list leaves the dialog, the adapter and refreshPending untouched.
        if (result.data.getList().isEmpty()) return
        dialog.setGiftDataOf(result.data)
        (dialog.binding.value.iguanaGiftCustomRv.adapter as? GiftCustomListDialog.GiftCustomAdapter)?.setItems(result.data.getList())
        dialog.refreshPending = false
    }
}

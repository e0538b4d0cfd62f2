/*
 * Builds request parameters for an item and sends them through one of two request paths. The
 * resulting ApiResult is then handed to JsonBodies.handleResult together with success and error
 * handlers bound to the PurchaseViewModel.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex

suspend fun sendRingCoroutine(item: ItemBatch.Item, touid: Int, viewModel: PurchaseViewModel) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val intParams: HashMap<String, Any> = ReportParams2.buildTypeParams(item.durationSeconds, touid)
    // With encoding enabled, reqPostCoroutine encodes the params with flag true; otherwise they
    // are prepared in place and posted unencoded with flag false.
    val r: ApiResult<Map<String, Void>> = if (Strategycentertadvappinfo.isParamEncodingEnabled()) {
        reqPostCoroutine(true, intParams)
    } else {
        JsonBodies.prepareParams(intParams)
        altProductRequestCoroutine(false, false, intParams)
    }
    // handleResult gets both handlers and r; the giveaway handler also receives touid.
    JsonBodies.handleResult(
        r,
        PurchaseViewModel.GiveAwayResultHandler(viewModel, item, touid),
        ErrorResultHandler(viewModel)
    )
}

/**
 * Uses num of the item: the same request steps as sendRingCoroutine, with the outcome posted as
 * UsedSuccess or UsedFail.
 */
class SendRingCoroutine(private val item: ItemBatch.Item, private val num: Int, private val viewModel: PurchaseViewModel) {
    suspend fun invoke() {
        // Params come from the item's durationSeconds and num instead of a target uid.
        val params: HashMap<String, Any> = ReportParams2.buildIndexedParams(item.durationSeconds, num)
        val r: ApiResult<Map<String, Void>> = if (Strategycentertadvappinfo.isParamEncodingEnabled()) {
            reqPostCoroutine(true, params)
        } else {
            JsonBodies.prepareParams(params)
            altProductRequestCoroutine(false, false, params)
        }
        // The handlers are built per call, bound to this instance's view model and item.
        JsonBodies.handleResult(r, OnSuccessHandler(viewModel, item), OnErrorHandler(viewModel))
    }
}

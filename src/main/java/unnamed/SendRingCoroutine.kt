package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex

suspend fun sendRingCoroutine(item: ItemBatch.Item, touid: Int, viewModel: PurchaseViewModel) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val intParams: HashMap<String, Any> = ReportParams2.sendRing(item.id, touid)
    // When encoding is enabled the parameters are encoded and posted. Otherwise they are prepared
    // in place and sent unencoded through the alternate request.
    val r: ApiResult<Map<String, Void>> = if (Strategycentertadvappinfo.isParamEncodingEnabled()) {
        reqPostCoroutine(true, intParams)
    } else {
        JsonBodies.prepareParams(intParams)
        altProductRequestCoroutine(false, false, intParams)
    }
    JsonBodies.handleResult(
        r,
        GiveAwayResultHandler(viewModel, item, touid),
        ErrorResultHandler(viewModel)
    )
}

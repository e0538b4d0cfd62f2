package unnamed

import selraren.greater.safely.Strategycentertadvappinfo

/**
 * Asks the server for the item by its id, the same request steps as sendRingCoroutine; on
 * success the item goes to the view model's beanEvents.
 */
class ProductFetchCoroutine(private val item: ItemBatch.Item, private val viewModel: PurchaseViewModel) {
    suspend fun invoke() {
        val params: HashMap<String, Any> = ReportParams2.buildItemParams(item.durationSeconds)
        val r: ApiResult<Map<String, Void>> = if (Strategycentertadvappinfo.isParamEncodingEnabled()) {
            reqPostCoroutine(true, params)
        } else {
            JsonBodies.prepareParams(params)
            altProductRequestCoroutine(false, false, params)
        }
        JsonBodies.onSuccess(r) { viewModel.emitBean(item) }
    }
}

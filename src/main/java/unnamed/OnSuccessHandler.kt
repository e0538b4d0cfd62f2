/*
 * Success callback for handleResult that ignores the payload and emits PurchaseState.UsedSuccess
 * for the item bound at construction.
 */
package unnamed

import selsavex.SelsaVex

class OnSuccessHandler(
    private val viewModel: PurchaseViewModel, private val item: ItemBatch.Item
) : Function1<ApiResult.ApiSuccess<Map<String, Void>>, Unit> {
    /**
     * Being a Function1 lets the handler be passed where a lambda taking ApiSuccess is expected.
     */
    override fun invoke(p1: ApiResult.ApiSuccess<Map<String, Void>>) = handleSuccess(p1)

    fun handleSuccess(it: ApiResult.ApiSuccess<Map<String, Void>>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.resultEvents.m(PurchaseViewModel.PurchaseState.UsedSuccess(item))
    }
}

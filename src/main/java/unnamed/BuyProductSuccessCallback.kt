/*
 * Ignores the returned map and emits BuySuccess, carrying the ThemeInfo the callback was built
 * with, on resultEvents.
 */
package unnamed

import selsavex.SelsaVex
import unnamed.ApiResult.ApiSuccess
import unnamed.PurchaseViewModel.PurchaseState

internal class BuyProductSuccessCallback(
    private val viewModel: PurchaseViewModel,
    private val item: ThemeInfo
) : Function1<ApiSuccess<Map<String?, Void?>?>, Unit> {

    override fun invoke(result: ApiSuccess<Map<String?, Void?>?>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.resultEvents.m(PurchaseState.BuySuccess(item))
    }
}

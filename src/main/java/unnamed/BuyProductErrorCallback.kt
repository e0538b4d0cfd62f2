/*
 * Turns a failed product purchase's ApiError into a BuyFail state and emits it on the view model's
 * resultEvents.
 */
package unnamed

import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.PurchaseViewModel.PurchaseState

internal class BuyProductErrorCallback(
    private val viewModel: PurchaseViewModel
) : Function1<ApiError, Unit> {

    override fun invoke(error: ApiError) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.resultEvents.m(PurchaseState.BuyFail(error))
    }
}

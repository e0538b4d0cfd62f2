/*
 * Error callback for handleResult that wraps an ApiError in PurchaseState.UsedFail for the view
 * model's resultEvents.
 */
package unnamed

import selsavex.SelsaVex

class OnErrorHandler(
    private val viewModel: PurchaseViewModel
) : Function1<ApiResult.ApiError, Unit> {
    override fun invoke(p1: ApiResult.ApiError) = handleError(p1)

    fun handleError(it: ApiResult.ApiError) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.resultEvents.m(PurchaseViewModel.PurchaseState.UsedFail(it))
    }
}

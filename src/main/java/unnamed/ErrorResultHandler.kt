/*
 * Wraps each API error in a SendRingFail state and passes it to the view model's resultEvents
 * through m, so the handler can serve directly as an error callback.
 */
package unnamed

class ErrorResultHandler(private val viewModel: PurchaseViewModel) : (ApiResult.ApiError) -> Unit {
    override fun invoke(error: ApiResult.ApiError) {
        handleResult(error)
    }

    fun handleResult(error: ApiResult.ApiError) {
        viewModel.resultEvents.m(PurchaseViewModel.PurchaseState.SendRingFail(error))
    }
}

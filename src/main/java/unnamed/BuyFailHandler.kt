/*
 * Callback that wraps an ApiError in PurchaseState.UidFail and passes it to the view model's
 * resultEvents.m.
 */
package unnamed

import selsavex.SelsaVex

class BuyFailHandler(private val vm: PurchaseViewModel) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        vm.resultEvents.m(
                PurchaseViewModel.PurchaseState.UidFail(error))
    }
}

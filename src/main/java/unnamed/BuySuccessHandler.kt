/*
 * Callback that ignores the success payload and passes PurchaseState.UidSuccess, carrying the
 * product fixed at construction, to the view model's resultEvents.m.
 */
package unnamed

import selsavex.SelsaVex
import unnamed.RoomListResponse.RoomInfo

class BuySuccessHandler(
        private val vm: PurchaseViewModel,
        private val product: RoomInfo
) : (ApiSuccess<Any>) -> Unit {
    override fun invoke(success: ApiSuccess<Any>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        vm.resultEvents.m(
                PurchaseViewModel.PurchaseState.UidSuccess(product))
    }
}

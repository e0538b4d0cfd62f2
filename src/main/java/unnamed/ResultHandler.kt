package unnamed

import selsavex.SelsaVex

/**
 * Handles a successful banner load by giving the list to the controller's adapter, if it exists,
 * and then refreshing the banner.
 */
class ResultHandler(private val controller: RoomSeatController)
    : Function1<ApiResult.Success<List<CpMessageBody>>, Unit> {
    override fun invoke(res: ApiResult.Success<List<CpMessageBody>>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val items = res.value
        controller.bannerAdapter?.setItems(items)
        controller.refreshBanner()
    }
}

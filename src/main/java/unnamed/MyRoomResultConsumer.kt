/*
 * Function object that puts a successful VideoInfo result's data into the view model's LiveData
 * via setValue, so it must run on the main thread.
 */
package unnamed

import selsavex.SelsaVex

class MyRoomResultConsumer(
    private val viewModel: RoomListViewModel,
) : (ApiResult.ApiSuccess<VideoInfo>) -> Unit {
    override fun invoke(value: ApiResult.ApiSuccess<VideoInfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.getMyRoomLiveData().setValue(value.data)
    }
}

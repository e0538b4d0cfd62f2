/*
 * Callback that stores the value of a successful room-list result in the view model's LiveData.
 */
package unnamed

class RoomListConsumer(private val viewModel: RoomListViewModel) :
    Function1<ApiResult.ApiSuccess<RoomListModel>, Unit> {

    override fun invoke(result: ApiResult.ApiSuccess<RoomListModel>) {
        viewModel.getMyVipRoomLiveData().value=result.value
    }

}

/*
 * A callback for a successful RecordList result that stores its data into the repository's
 * recordListData value.
 */
package unnamed

import selsavex.SelsaVex
import kotlin.jvm.internal.Lambda

class RoomFriendsResultHandler(private val repo: LivesRoomRepository) : Lambda<Unit>(1),
    Function1<ApiResult.ApiSuccess<RecordList>, Unit> {
    override fun invoke(it: ApiResult.ApiSuccess<RecordList>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        repo.recordListData.value = it.data
    }

}

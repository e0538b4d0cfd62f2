package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo

/**
 * The users asking to join one room's members, page by page, and the answers given to them: an
 * accepted user's id is posted on approveResult, a refused one's on rejectResult.
 */
class RoomMemberListViewModel(private val roomId: Int) : BasePresenter() {
    val approveResult = MutableLiveData<Int>()
    val rejectResult = MutableLiveData<Int>()

    override fun loadPage(append: Boolean, curPage: Int) {
        viewModelScope.launch {
            val result = SignedApiClient.postSigned<List<RoomUserInfo>>(true, null, RoomApi.getRoomMemberApplyList(roomId, curPage))
            SignedApiClient.onFailure(SignedApiClient.onSuccess(result) { appendItems(append, curPage, it.data) }) {
                notifyError(append, curPage, it.code, it.message)
            }
        }
    }

    /** Sends the decision on the user's request; the accept decision posts approveResult, any other rejectResult. */
    fun requestDecision(roomId: Int, memberId: Int, decision: String) {
        viewModelScope.launch {
            val result = SignedApiClient.postSigned<Any>(true, null, RoomApi.auditRoomMember(roomId, memberId, decision))
            SignedApiClient.onFailure(SignedApiClient.onSuccess(result) {
                if (decision == StringResolver.decode("AwAYXQ===")) approveResult.value = memberId else rejectResult.value = memberId
            }) {
                ToastHelper.show(Strategycentertadvappinfo.getContext(), it.message)
            }
        }
    }
}

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo

/**
 * The member list of one room: its members page by page (narrowed to a search key), and the role
 * changes made from the list. A user made admin is posted on levelTwoHundredLiveData, an admin
 * made a plain member again on levelHundredLiveData, and a user removed from the members on
 * adminIdLiveData; each posts the user's id.
 */
class MemberListViewModel : BasePresenter() {
    private var roomId = 0
    private var searchKey = ""
    private val levelHundred = MutableLiveData<Int?>()
    private val levelTwoHundred = MutableLiveData<Int?>()
    private val removedId = MutableLiveData<Int?>()
    private val adminRole get() = StringDecoder.decode("EgUGRwc==")

    fun setRoomId(id: Int) {
        roomId = id
    }

    fun levelHundredLiveData(): LiveData<Int?> = levelHundred

    fun levelTwoHundredLiveData(): LiveData<Int?> = levelTwoHundred

    fun adminIdLiveData(): LiveData<Int?> = removedId

    /** Loads the list again from the start, narrowed to the key (all members for an empty key). */
    fun search(key: String) {
        searchKey = key
        refresh(false)
    }

    override fun loadPage(append: Boolean, curPage: Int) {
        viewModelScope.launch {
            val result = SignedApiClient.postSigned<List<RoomUserInfo>>(true, null, RoomApi.getRoomMemberList(roomId, curPage, searchKey))
            SignedApiClient.onFailure(SignedApiClient.onSuccess(result) { appendItems(append, curPage, it.data) }) {
                notifyError(append, curPage, it.code, it.message)
            }
        }
    }

    /** Gives the user the role; for the admin role a success posts him on levelTwoHundredLiveData. */
    fun addAdmin(userId: Int, role: String, roomId: Int) {
        viewModelScope.launch {
            val result = SignedApiClient.postSigned<Any>(true, null, RoomApi.addRole(roomId, userId, role))
            SignedApiClient.onFailure(SignedApiClient.onSuccess(result) { if (role == adminRole) levelTwoHundred.value = userId }) {
                ToastHelper.show(Strategycentertadvappinfo.getContext(), it.message)
            }
        }
    }

    /**
     * Takes the role from the user: taking the admin role leaves him a member (levelHundredLiveData),
     * any other role removes him from the list (adminIdLiveData).
     */
    fun removeMember(userId: Int, role: String, roomId: Int) {
        viewModelScope.launch {
            val result = SignedApiClient.postSigned<Any>(true, null, RoomApi.delRole(roomId, userId, role))
            SignedApiClient.onFailure(SignedApiClient.onSuccess(result) {
                if (role == adminRole) levelHundred.value = userId else removedId.value = userId
            }) {
                ToastHelper.show(Strategycentertadvappinfo.getContext(), it.message)
            }
        }
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import org.json.JSONObject
import selraren.greater.safely.Strategycentertadvappinfo

/**
 * The signed-in user's friends for FriendSearchFragment, on the same two requests
 * ShareToFriendsActivity sends: the list from an offset (20 a page) and a search by nickname.
 * A failed request hands on null items.
 */
class FriendListViewModel : ViewModel() {

    /** One answer of the list request: page is the offset it was asked from. */
    class Page(val page: Int, val items: List<LyricLine>?)

    val pagedFriends = MutableLiveData<Page?>()
    val friendSearchResults = MutableLiveData<List<LyricLine>?>()

    fun loadFriendList(offset: Int) {
        val params = HashMap<String, Any?>()
        params[Logger4.buildKey(offset, params, CommonUtils.putAppSecret(params, CommonUtils.putAppToken(params, StringResolver.decode("BggP="), "Bw4ASwc=="), "ABUKXB0=="), "EgIfRwYe=")] =
            StringResolver.decode(LIST_PATH)
        send(LIST_PATH, params) { pagedFriends.value = Page(offset, it) }
    }

    fun searchFriend(keyword: String) {
        val params = HashMap<String, Any?>()
        params[CommonUtils.putAppToken(params, StringResolver.decode("BggP="), "Bw4ASwc==")] = Strategycentertadvappinfo.requireInstance().getCachedToken()
        params[StringResolver.decode("HQgIRQ===")] = keyword
        params[StringResolver.decode("EgIfRwYe=")] = StringResolver.decode(SEARCH_PATH)
        send(SEARCH_PATH, params) { friendSearchResults.value = it }
    }

    private fun send(path: String, params: HashMap<String, Any?>, deliver: (List<LyricLine>?) -> Unit) {
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode(path), HttpClient2.RequestMethod.POST, params,
            object : HttpClient2.ResponseCallback<String> {
                override fun onResponse(code: Int, result: String?, requestId: Int, tag: Any?) {
                    deliver(if (code == 200 && result != null) parse(result) else null)
                }

                override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                    deliver(null)
                }
            }, 0, null)
    }

    private fun parse(body: String): List<LyricLine>? = try {
        val json = JSONObject(body)
        if (!JsonResponseHelper.isSuccess(json)) {
            null
        } else {
            val array = JsonResponseHelper.getDataArray(json)
            (0 until array.length()).map { Gson().fromJson(array.getJSONObject(it).toString(), LyricLine::class.java) }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val LIST_PATH = "BhIOXEcXBFo0BhAWDw9iAAMV="
        private const val SEARCH_PATH = "AAQKXAoYT0gAHRwdBThLCAICRg==="
    }
}

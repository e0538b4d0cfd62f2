package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads users' profiles from the server for the screens that show them. */
class UserInfoManager private constructor() {

    /**
     * Loads user uid and calls back on the main thread with (success, info, tag); tag is handed
     * back as given.
     */
    fun requestUserInfo(uid: Int, callback: (Boolean, UserInfo?, Any?) -> Unit, tag: Any?) {
        val params = ApiParams.buildParams("user/info")
        params[StringDecoder.decode("Bw4eRw0==")] = uid
        ExecutorUtils.launchInScope {
            val result = SignedApiClient.instance.request<UserInfo>(false, null, false, params)
            withContext(Dispatchers.Main) {
                if (result is ApiResult.ApiSuccess<UserInfo>) callback(true, result.data, tag)
                else callback(false, null, tag)
            }
        }
    }

    companion object {
        private val instance = UserInfoManager()

        @JvmStatic
        fun getInstance(): UserInfoManager = instance
    }
}

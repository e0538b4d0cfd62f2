/*
 * Fetches the noble birthday state unless the user is logged out. It uses the wrapper request when
 * AccountManager2 reports a login and the direct NobleBirthdayCall otherwise. It then passes the
 * result to JsonBodies.handleResult wrapped in a BirthdayStateCallback.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class NobleBirthdaySync(private val callback: (Boolean) -> Unit) {

    suspend operator fun invoke() {
        if (UserPrefs.getInstance().isLoggedOut()) {
            return
        }
        val map = RoomGuiderCallParams.api

        // 发送请求
        val noBirthdayRequest =
            if (AccountManager2.isLoggedIn()) {
                coroutineScope { RoomAdViewModel.BirthdayRequestWrapper(true, map).request() }
            } else {
                JsonBodies.prepareQuery(map)
                coroutineScope { NobleBirthdayCall(false, false, map).invoke() }
            }
        // 回调
        JsonBodies.handleResult(noBirthdayRequest, RoomAdViewModel.BirthdayStateCallback(callback))
    }

}

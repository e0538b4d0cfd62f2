package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R

/**
 * After an HTTP success, shows the server message kept in the record; otherwise generic text.
 */
internal class JoinErrorToast(private val response: Response<*>, private val record: RequestRecord?) : Runnable {
    override fun run() {
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), if (response.isSuccessful) record?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error));
    }
}

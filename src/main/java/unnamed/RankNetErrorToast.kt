/*
 * Runnable that shows a toast with the holder's detail when the response succeeded, otherwise the
 * join-room service error string. This is the same choice requestBanners makes inline.
 */
package unnamed

import selraren.greater.safely.AppInfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class RankNetErrorToast(
    val response: Response<*>,
    val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        ToastHelper.showToast(
            AppInfo.getAppContext(),
            if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}

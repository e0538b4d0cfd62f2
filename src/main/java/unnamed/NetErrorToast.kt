package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R

class NetErrorToast(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {

    /**
     * On HTTP success, shows the server message stored in detail. Otherwise it shows the generic
     * service-error string.
     */
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) holder.value?.detail else
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}

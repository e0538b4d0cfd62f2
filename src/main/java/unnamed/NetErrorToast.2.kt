package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * On an HTTP failure this shows the generic service error. Otherwise it shows the server's detail
 * text, which may be null.
 */
class NetErrorToast(
    private val response: Response<*>,
    private val infoRef: Ref.ObjectRef<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) infoRef.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )

    }
}

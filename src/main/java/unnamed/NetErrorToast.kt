package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import kotlin.jvm.internal.Ref
import sak.ipa.rty.R

class NetErrorToast(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    /** For callers that keep the record in a Ref: the record is the one the Ref holds now. */
    constructor(response: Response<*>, infoRef: Ref.ObjectRef<BillingParcelable?>) :
        this(response, ValueHolder<BillingParcelable?>().also { it.value = infoRef.element })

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

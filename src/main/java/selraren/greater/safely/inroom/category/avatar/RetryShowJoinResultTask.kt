/*
 * A Runnable that shows a toast after a join request. The text is the tag's detail when the HTTP
 * response succeeded; otherwise it is the join-room network error string.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

class RetryShowJoinResultTask(val response: Response<*>, val tagHolder: ValueHolder<BillingParcelable?>) :
    Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // On success the text is null when the holder has no tag or the tag's detail was never
        // set.
        val text =
            if (response.isSuccessful) tagHolder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastHelper.show(Strategycentertadvappinfo.getContext(), text)
    }

}

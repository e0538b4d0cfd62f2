/*
 * Runnable that shows a toast: after a successful response it shows the record's detail, read only
 * when run, and otherwise the iguana_join_room_service_net_error string.
 */
package unnamed

import selraren.greater.safely.MainApplication
import retrofit2.Response
import sak.ipa.rty.R

class AltShowResultToastTask(private val response: Response<*>, private val recordRef: ValueHolder<RequestRecord?>) : Runnable {
    override fun run() {
        ToastHelper.show(MainApplication.getInstance(), if (response.isSuccessful) recordRef.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
    }
}

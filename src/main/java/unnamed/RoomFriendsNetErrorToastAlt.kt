/*
 * A Runnable that shows a toast: the tag's detail when the response succeeded, otherwise the
 * service error string.
 */
package unnamed

import selraren.greater.safely.App
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomFriendsNetErrorToastAlt(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<BillingParcelable?>
) : java.lang.Runnable {
    /**
     * The holder is read when run executes, so a detail set after construction is still shown.
     */
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            App.getInstance(), if (response.isSuccessful) {
                holder.value?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }

}

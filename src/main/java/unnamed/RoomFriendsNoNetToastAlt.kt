/*
 * A Runnable that, when run, shows the no-network string as a toast on the application context.
 */
package unnamed

import selraren.greater.safely.App
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomFriendsNoNetToastAlt(dj: BillingParcelable) : java.lang.Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            App.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}

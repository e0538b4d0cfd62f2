/*
 * SwitchPosRoomCall posts this runnable to the main thread after its call throws, and it shows the
 * no-network message as a toast.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomNoNetRunnable(billing: BillingParcelable) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }

}

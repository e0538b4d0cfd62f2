/*
 * Main-thread Runnable posted by the quit-room-VIP request functions after a thrown failure; it
 * shows the iguana_no_net string as a toast.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class QuitRoomVipFailureToast(private val recordModelTmp: SelsaVexComponentDefinitions) :
    Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(
            R.string.iguana_no_net))
    }
}

/*
 * Main-thread Runnable that shows a toast. For a 2xx response it shows latencyMs read from the
 * shared holder at run time; otherwise it shows the service network error string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class QuitRoomVipSuccessToast(
    private val response: Response<*>,
    private val recordModelTmp: ValueHolder<SelsaVexComponentDefinitions?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) recordModelTmp.value?.latencyMs else ResourceUtils.getString(
                R.string.iguana_join_room_service_net_error
            ) )
    }
}

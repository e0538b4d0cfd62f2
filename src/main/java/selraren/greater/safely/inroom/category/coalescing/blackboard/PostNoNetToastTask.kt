/*
 * Posted to the main thread by PostRequestWorker when its request throws; it shows the no-network
 * string resource as a toast through ToastUtil.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.RequestRecord
import unnamed.ResourceUtils
import unnamed.ToastUtil

class PostNoNetToastTask(ref: RequestRecord?) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }

}

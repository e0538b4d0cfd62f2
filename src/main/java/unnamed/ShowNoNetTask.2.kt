/*
 * Runnable that shows the no-network string as a toast through the application instance.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class ShowNoNetTask(record: RequestRecord) : Runnable {
    override fun run() {
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}

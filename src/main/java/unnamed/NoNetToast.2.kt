/*
 * Runnable that, when run, shows the no-network string as a toast through the instance returned by
 * Strategycentertadvappinfo.getInstance().
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class NoNetToast(
    record: RequestRecord,
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }

}

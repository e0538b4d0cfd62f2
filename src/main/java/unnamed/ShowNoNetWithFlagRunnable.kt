/*
 * Toast posted when a flagged request throws: it shows the no-network string, passing the
 * Strategycentertadvappinfo instance as the context.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class ShowNoNetWithFlagRunnable(record: RequestRecord) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}

/*
 * Toasts the no-network string; StartAdRequestCoroutine posts it after its request throws.
 */
package unnamed

import selraren.greater.safely.SakiContext
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowStartAdNoNetRunnable(
    record: RequestRecord
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(SakiContext.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }

}

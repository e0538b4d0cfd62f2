/*
 * Runnable that masks the shared SelsaVex value with 0xe, then shows the no-network string through
 * ToastUtil.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class NoNetToast(request: RequestRecord) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}

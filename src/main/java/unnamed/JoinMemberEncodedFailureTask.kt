/*
 * Runnable posted to the main thread after a join request throws; it shows the no-network string
 * as a toast.
 */
package unnamed

import unnamed.ResourceUtils.getString
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class JoinMemberEncodedFailureTask(record: JoinMemberRecord) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), getString(R.string.iguana_no_net))
    }

}

/*
 * Builds the client's scope on the Default dispatcher with a SupervisorJob, so one failing child
 * coroutine does not cancel the others.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import selsavex.SelsaVex

object ScopeFactory : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}

/*
 * Builds a new scope on each call; SupervisorJob keeps one failing child from cancelling its
 * siblings, and work runs on Dispatchers.Default.
 */
package selraren.greater.presponse.documents.rotating.finders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import selsavex.SelsaVex

object CoroutineScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}

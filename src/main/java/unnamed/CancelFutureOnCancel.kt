/*
 * Cancels the wrapped future, without interrupting it, only when invoked with a non-null cause.
 */
package unnamed

import java.util.concurrent.Future

internal class CancelFutureOnCancel(private val future: Future<*>) : CancelHandler() {
  override fun invoke(cause: Throwable?) {
    if (cause != null) future.cancel(false)
  }
  override fun toString() = "CancelFutureOnCancel[$future]"
}

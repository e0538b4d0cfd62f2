/*
 * A disposable job that can be cancelled with a cause and may have a parent.
 */
package unnamed

interface CoroutineJob : Disposable {
  fun cancelWithCause(cause: Throwable): Boolean
  val parent: ParentJob?
}

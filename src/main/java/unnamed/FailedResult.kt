/*
 * Carries the Throwable that ended a StateResult; the getter returns the same field.
 */
package unnamed

class FailedResult<T>(
    @JvmField val finalException: Throwable
) : StateResult<T>() {

    fun getFinalException(): Throwable = finalException
}

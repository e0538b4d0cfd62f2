/*
 * Starts coroutines through their interceptor in cancellable mode. If starting throws at once, the
 * exception is first handed to a completion continuation as a failure and then rethrown to the
 * caller. The caller therefore sees the error and the completion is still ended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal object CoroutineUtils {

    @JvmStatic
    fun startCoroutineCancellable(continuation: Continuation<Unit>, fatalCompletion: Continuation<*>) {
        try {
            // Resuming the intercepted continuation with Unit runs the coroutine's first step
            // through its dispatcher; anything thrown synchronously here reaches the catch below.
            continuation.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (exception : Throwable) {
            resumeWithException(fatalCompletion, exception)
        }
    }

    @JvmStatic
    fun <R, T> startCoroutineCancellableWithReceiver(block: suspend R.() -> T,
                                                     receiver: R,
                                                     completion: Continuation<T>,
                                                     onCancellation: ((Throwable) -> Unit)? = null) {
        try {
            // The coroutine is created unstarted, bound to receiver and completion, then
            // intercepted so its first resume goes through the dispatcher; onCancellation is
            // passed on to that resume.
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (exception : Throwable) {
            resumeWithException(completion, exception)
        }
    }

    // Reports the failure to the completion and rethrows it to the caller.
    private fun resumeWithException(continuation: Continuation<*>, exception : Throwable) {
        continuation.resumeWith(Result.failure(exception))
        throw exception
    }

}

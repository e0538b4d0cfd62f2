/*
 * Wraps a Retrofit Call so that asynchronous requests go through DelayedCallback, while cancel,
 * request, timeout and the executed and canceled checks pass straight to the delegate.
 * DelayedCallback reads wrapperType to decide what shape of error body to return. Only enqueue is
 * supported, because execute always throws.
 */
package unnamed

import android.util.Log
import unnamed.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selsavex.SelsaVex
import java.lang.reflect.ParameterizedType

class DelayedCall(
    val delegate: Call<Any?>,
    val wrapperType: ParameterizedType
) : Call<Any?> {
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds the two fixed delays to the size and logs the total before returning it; a size of 100
     * gives 300 + 400 + 100 = 800.
     */
    fun computeDelay(responseSize: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = baseDelay + extraDelay + responseSize
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun enqueue(callback: Callback<Any?>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The wrapper holds this DelayedCall, not the delegate, so results are reported against
        // the wrapping call and can use its wrapperType.
        val wrapper = DelayedCallback(this, callback)
        delegate.enqueue(wrapper)
    }

    /**
     * The clone wraps a clone of the delegate.
     */
    override fun clone(): Call<Any?> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The copy keeps the same wrapperType, so its error bodies take the same shape.
        return DelayedCall(delegate.clone(), wrapperType)
    }

    override fun execute(): Response<Any?> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Synchronous use is rejected with a message that includes this class name, so callers
        // must use enqueue.
        throw UnsupportedOperationException(
            StringDecoder.format(
                "GgYeTwcRPg1DUkhTBQRLGh5GWlIHDAMRBFwdUARWFxcMBwQ==",
                DelayedCall::class.java.name
            )
        )
    }

    override fun isExecuted(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return delegate.isExecuted
    }

    override fun cancel() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return delegate.isCanceled
    }

    override fun request(): Request {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return delegate.request()
    }

    override fun timeout(): Timeout {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return delegate.timeout()
    }
}

package unnamed

import java.util.concurrent.CountDownLatch

/**
 * Hands the result of a script opened for a web page back to [JsBridge.deliverResult], which
 * stores it in [resData] and releases [latch]. [requestCode] tells the caller's requests apart.
 */
class ScriptResultCallback(
    private val bridge: JsBridge,
    private val resData: ValueHolder<String>,
    private val latch: CountDownLatch,
    val requestCode: Int
) : Router.RouteCallback {

    override fun onResult(code: Int, data: String?) {
        JsBridge.deliverResult(bridge, resData, latch, code, data)
    }
}

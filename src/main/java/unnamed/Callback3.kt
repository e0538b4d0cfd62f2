package unnamed

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface Callback3 {
    fun onMessage(message: String) {}
    fun onStart() {}
    fun onComplete() {}
    fun onError() {}
}

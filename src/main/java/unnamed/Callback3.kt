/*
 * Gives each AnimPlayerCallback method an empty body, so implementers override only the events
 * they need.
 */
package unnamed

interface Callback3 : AnimPlayerCallback {
    override fun onMessage(message: String) {}
    override fun onStart() {}
    override fun onComplete() {}
    override fun onError() {}
}

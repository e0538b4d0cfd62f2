/*
 * Forwards each Boolean it is invoked with to the optional callback's onChanged, and does nothing
 * while callback is null.
 */
package unnamed

class BooleanListener : (Boolean) -> Unit {
    var callback: ChangeCallback? = null

    override fun invoke(state: Boolean) {
        callback?.onChanged(state)
    }
}

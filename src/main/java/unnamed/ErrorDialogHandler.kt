/*
 * Shows any exception passed to handleException in an error dialog and returns true, marking it
 * handled.
 */
package unnamed

open class ErrorDialogHandler(
    config: ChannelConfig,
    ordered: Boolean,
) : AbstractChannelFlow<Unit>(config, true, ordered) {

    override fun handleException(e: Throwable): Boolean {
        ErrorDialogs.show(context, e)
        return true
    }
}

/*
 * Exception handler base that reports isCancelable as false to whatever checks it.
 */
package unnamed

open class NonCancelableBase : ExceptionHandlerBase() {
    override val isCancelable: Boolean get() = false
}

/*
 * Exception-handler base that is also a function from Throwable to Unit, and subclasses must
 * implement handleError.
 */
package unnamed

abstract class ThrowableHandler : ExceptionHandlerBase(), (Throwable) -> Unit {
    abstract fun handleError(cause: Throwable)
}

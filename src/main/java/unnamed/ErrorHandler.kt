/*
 * A result handler whose failure path always rethrows the given CallException to the caller.
 */
package unnamed

class ErrorHandler<T> : ResultHandler<T> {
    @Throws(CallException::class)
    override suspend fun fail(callException: CallException): T {
        throw callException
    }
}

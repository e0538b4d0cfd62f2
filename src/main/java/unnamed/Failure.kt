package unnamed

/** A coroutine state that ended with an exception (see recoverResult, toResult, wrapWithHandler). */
class Failure(@JvmField val cause: Throwable)

/** A successful value kept with the handler to run if it is cancelled before it is used. */
class Mapped(@JvmField val value: Any?, @JvmField val onCancellation: (Throwable) -> Unit)

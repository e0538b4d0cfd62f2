package unnamed

/**
 * The outcome of a call to the app's server: a success with the answer's data, or a failure with
 * a code and a message. Callers name the two cases several ways (Success or ApiSuccess; Failure,
 * Error or ApiError). Each name is one of the two cases, and every result is built as ApiSuccess
 * or ApiError, so a check under any name holds for a result built under any other.
 */
sealed interface ApiResult<out T> {

    sealed interface Success<out T> : ApiResult<T> {
        val data: T

        val value: T
            get() = data

        fun value(): T = data

        companion object {
            operator fun <T> invoke(data: T): Success<T> = ApiSuccess(data)
        }
    }

    class ApiSuccess<out T>(override val data: T) : Success<T> {
        override fun toString() = "ApiSuccess($data)"
    }

    sealed interface Failure : ApiResult<Nothing> {
        val code: Int
        val message: String

        companion object {
            operator fun invoke(code: Int, msg: String): Failure = ApiError(code, msg)
        }
    }

    sealed interface Error : Failure {
        companion object {
            operator fun invoke(code: Int, message: String): Error = ApiError(code, message)
        }
    }

    class ApiError(override val code: Int, override val message: String) : Error {
        override fun toString() = "ApiError($code, $message)"

        /** The same failure under the argument names the request coroutines pass. */
        companion object {
            operator fun invoke(errCode: Int, errMessage: String) = ApiError(errCode, errMessage)
        }
    }
}

/** The two cases under the bare names some files use. */
typealias ApiSuccess<T> = ApiResult.ApiSuccess<T>

typealias ApiError = ApiResult.ApiError

/** Runs the block with a success; hands the result on for a failure step. */
inline fun <T> ApiResult<T>.onSuccess(block: (ApiResult.ApiSuccess<T>) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiSuccess<T>) block(this)
    return this
}

/** Runs the block with a failure; hands the result on. */
inline fun <T> ApiResult<T>.onFailure(block: (ApiResult.ApiError) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiError) block(this)
    return this
}

/** onFailure, under the name the list view models use. */
inline fun <T> ApiResult<T>.onError(block: (ApiResult.ApiError) -> Unit): ApiResult<T> = onFailure(block)

/** Runs the block with the code and message of a failure; hands the result on. */
inline fun <T> ApiResult<T>.onFailure(block: (Int, String) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiError) block(code, message)
    return this
}

/** Runs the block on a success. */
inline fun <T> ApiResult<T>.handleResult(onSuccess: (ApiResult.ApiSuccess<T>) -> Unit): ApiResult<T> = onSuccess(onSuccess)

/** Runs the first block on a success, the second on a failure. */
inline fun <T> ApiResult<T>.handleResult(
    onSuccess: (ApiResult.ApiSuccess<T>) -> Unit,
    onFailure: (ApiResult.ApiError) -> Unit
): ApiResult<T> {
    when (this) {
        is ApiResult.ApiSuccess<T> -> onSuccess(this)
        is ApiResult.ApiError -> onFailure(this)
    }
    return this
}

/** Runs ifSuccess on a success, ifFailure on a failure; hands the result on. */
inline fun <T> ApiResult<T>.observe(
    ifSuccess: (ApiResult.Success<T>) -> Unit = {},
    ifFailure: (ApiResult.Failure) -> Unit = {}
): ApiResult<T> {
    when (this) {
        is ApiResult.Success<T> -> ifSuccess(this)
        is ApiResult.Failure -> ifFailure(this)
    }
    return this
}

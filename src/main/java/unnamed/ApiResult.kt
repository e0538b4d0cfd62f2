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
    }
}

/*
 * Formats an encoded template with the success value of t and returns it as a String; t must be an
 * ApiSuccess or the cast throws.
 */
package unnamed

internal class ErrorMessageProvider(private val t: ApiResult<HeartbeatRecord>) :
    Function0<String> {
    fun buildMessage(): String {
        return StringDecoder.format(
            "UCwOSggcN0cXAzQcBQ5CRxEFQQAaNBYFCkIaUFtHFQEYHQA0DVhWUA===",
            (t as ApiSuccess<*>).value
        ) as String
    }

    override fun invoke(): String {
        return buildMessage()
    }
}

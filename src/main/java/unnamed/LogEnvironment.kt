/*
 * Four log environments, each handing its fixed integer to Numbered through getNumber.
 */
package unnamed

enum class LogEnvironment private constructor(val value: Int) : Numbered {

    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    override fun getNumber(): Int {
        return value
    }
}

/*
 * Answers, for an HTTP method name, whether a request body is allowed or required, and whether the
 * method is or is not PROPFIND.
 */
package unnamed

object HttpMethodUtil {
    @JvmStatic
    fun isBodyAllowed(method: String): Boolean =
        method != "GET" && method != "HEAD"

    /**
     * Only the five listed methods return true; the comparison is case-sensitive, so "post" gives
     * false.
     */
    @JvmStatic
    fun isBodyRequired(method: String): Boolean =
        method == "POST" || method == "PUT" || method == "PATCH" ||
            method == "PROPPATCH" || method == "REPORT"

    fun isNotPropFind(method: String): Boolean = method != "PROPFIND"

    fun isPropFind(method: String): Boolean = method == "PROPFIND"
}

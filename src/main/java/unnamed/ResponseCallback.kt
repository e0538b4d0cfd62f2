/*
 * Adapts an API response to a two-string callback: on success it reads two entries of the data
 * map, each null when absent or when data is null; on failure both are null.
 */
package unnamed

internal class ResponseCallback(
    private val callback: (String?, String?) -> Unit
) : ResponseConverter<ApiResponse<Map<String, Any>>>() {
    override fun onSuccess(statusCode: Int, response: ApiResponse<Map<String, Any>>?, jobTag: Int, extra: Any?) {
        val wordsA = response?.data?.get(StringResolver.decode("AxMERgASCFoXEA==="))?.toString()
        val wordsB = response?.data?.get(StringResolver.decode("AAQFXQAECFgX="))?.toString()
        callback(wordsA, wordsB)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?, jobTag: Int, extra: Any?) {
        callback(null, null)
    }
}

/*
 * Gson type token for ApiResponse with a HashMap payload of String keys to values, so the
 * payload's generic type is known when parsing.
 */
package unnamed

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class ResponseMapToken : TypeToken<ApiResponse<HashMap<String, Any>>>() {

}

/*
 * Gson type token that captures the nullable ResponsePayload type for adapter lookups.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResponsePayloadTypeToken : TypeToken<ResponsePayload?>()

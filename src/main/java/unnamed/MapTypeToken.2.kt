/*
 * Gson type token for a Map<String, Void> payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Void>>()

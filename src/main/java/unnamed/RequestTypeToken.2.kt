/*
 * Gson type token describing the plain Any type for adapter lookups.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RequestTypeToken : TypeToken<Any>()

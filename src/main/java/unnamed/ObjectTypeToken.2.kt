/*
 * Gson type token for Any, used to read untyped payloads.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()

/*
 * Gson type token for Any?, used to read an untyped JSON value as a generic object.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()

/*
 * Gson type token for Any, so an adapter reads untyped JSON values.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>() {
}

/*
 * Gson TypeToken for Any, giving an adapter lookup key for untyped JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any>()

/*
 * Gson type token for Any, used by the flagged request path for untyped JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class ObjectTypeTokenWithFlag : TypeToken<Any>()

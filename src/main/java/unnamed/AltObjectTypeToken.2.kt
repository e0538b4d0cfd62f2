/*
 * Gson type token capturing Any?, for adapter lookups that read untyped JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class AltObjectTypeToken : TypeToken<Any?>()

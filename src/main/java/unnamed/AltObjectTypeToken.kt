/*
 * Gson TypeToken that captures the type Any, so adapters can read untyped JSON values.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class AltObjectTypeToken : TypeToken<Any>()

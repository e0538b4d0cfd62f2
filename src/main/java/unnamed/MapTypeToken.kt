/*
 * Gson token for Any, so JSON objects are read as generic maps.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Any>()

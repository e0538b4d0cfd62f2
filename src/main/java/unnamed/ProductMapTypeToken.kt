/*
 * Gson type token for reading BuyProductPostCoroutine's payload as a map.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class ProductMapTypeToken : TypeToken<Map<String?, Void?>?>()

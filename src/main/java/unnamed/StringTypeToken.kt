/*
 * A Gson type token that captures String so adapters can be looked up for that type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()

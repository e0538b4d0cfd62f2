/*
 * Gson type token for reading a JSON value as an untyped Any.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class GroupObjectToken : TypeToken<Any>()

/*
 * Gson type token for Any, so a JSON value is read without a target class.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class MuteObjectTypeToken : TypeToken<Any>()

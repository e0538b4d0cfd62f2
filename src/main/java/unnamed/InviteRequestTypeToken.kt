/*
 * Gson type token for a nullable Any, so an adapter reads untyped JSON values.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class InviteRequestTypeToken : TypeToken<Any?>()

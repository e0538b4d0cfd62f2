/*
 * Gson type token for Any?, used by requestSaveAdornMedals to read the data field.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()

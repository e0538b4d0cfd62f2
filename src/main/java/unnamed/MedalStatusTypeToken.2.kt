/*
 * Gson type token for MedalStatus, used by requestMedalStatus to read the data field.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MedalStatusTypeToken : TypeToken<MedalStatus>()

/*
 * Type token that FamilyImNumRequest.parseBody hands Gson to read the Ssidinfo payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class SsidInfoListTypeToken : TypeToken<Ssidinfo>()

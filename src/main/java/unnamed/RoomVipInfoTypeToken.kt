/*
 * Subclass that keeps RoomVipInfo as a runtime type argument for Gson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomVipInfoTypeToken : TypeToken<RoomVipInfo>()

/*
 * Gson type token for RoomListModel, used to read the data field in vipRoomListCoroutine.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class VipRoomListTypeToken : TypeToken<RoomListModel>()

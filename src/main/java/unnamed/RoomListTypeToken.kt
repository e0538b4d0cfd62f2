/*
 * Gson type token that captures RoomListModel for building a type adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomListTypeToken : TypeToken<RoomListModel>()

/*
 * Gson TypeToken capturing RoomState, used by joinRoomRequest to read the payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomStateTypeToken : TypeToken<RoomState>()

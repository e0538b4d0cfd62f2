/*
 * Gson TypeToken capturing RoomState, used by joinRoomPostRequest for its payload adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResultTypeToken : TypeToken<RoomState>()

/*
 * Captures RoomState as a generic type so Gson can deserialize into it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomStateTypeToken : TypeToken<RoomState>() {
}

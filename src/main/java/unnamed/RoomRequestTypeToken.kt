/*
 * Gson type token for Any, which SwitchPosRoomCall uses to read one response field as untyped
 * JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomRequestTypeToken : TypeToken<Any>() {
}

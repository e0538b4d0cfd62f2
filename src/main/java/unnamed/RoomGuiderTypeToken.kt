/*
 * Gson type token used by RoomGuiderRequest to read the RoomGuiderData payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomGuiderTypeToken : TypeToken<RoomGuiderData>()

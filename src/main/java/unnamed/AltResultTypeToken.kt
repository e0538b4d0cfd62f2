/*
 * Gson TypeToken that captures RoomState as a full generic type for adapter lookups.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class AltResultTypeToken : TypeToken<RoomState>()

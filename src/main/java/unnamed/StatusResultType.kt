/*
 * Gson type token for RoomState, the same type JoinMemberEncodedResultType describes.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class StatusResultType : TypeToken<RoomState>()

/*
 * Gson type token for reading the envelope's RoomState result.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class JoinMemberEncodedResultType : TypeToken<RoomState>()

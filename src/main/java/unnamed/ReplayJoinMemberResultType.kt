/*
 * Gson type token for reading the data object as RoomState in joinMemberRetry.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ReplayJoinMemberResultType : TypeToken<RoomState>()

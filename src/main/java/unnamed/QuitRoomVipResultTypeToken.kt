/*
 * Type token giving Gson an adapter for the nullable VipInfo payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class QuitRoomVipResultTypeToken : TypeToken<VipInfo?>()

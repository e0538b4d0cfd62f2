/*
 * Gson TypeToken subclass that captures VideoInfo as its reflected type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class CollectRoomTypeToken : TypeToken<VideoInfo>()

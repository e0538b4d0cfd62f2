package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps Result as a runtime type argument for Gson adapter lookup.
 */
class RoomInfoTypeToken : TypeToken<Result>()

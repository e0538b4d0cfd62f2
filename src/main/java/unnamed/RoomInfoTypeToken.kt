package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps VipInfo (the data its one reader parses) as a runtime type argument for Gson
 * adapter lookup.
 */
class RoomInfoTypeToken : TypeToken<VipInfo>()

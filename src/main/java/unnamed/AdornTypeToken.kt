package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Keeps the HeartbeatRecord type for Gson when the adorn response's data field is read.
 */
class AdornTypeToken : TypeToken<HeartbeatRecord>()

package unnamed

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for reading the response's data field as an untyped value.
 */
class HeartbeatObjectToken : TypeToken<Any>()

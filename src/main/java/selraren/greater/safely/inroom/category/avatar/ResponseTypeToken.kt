/*
 * Captures the nullable HeartbeatRecord type so Gson can read it generically.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken
import unnamed.HeartbeatRecord

class ResponseTypeToken : TypeToken<HeartbeatRecord?>()

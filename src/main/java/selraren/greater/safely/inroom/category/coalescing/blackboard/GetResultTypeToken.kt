package selraren.greater.safely.inroom.category.coalescing.blackboard

import com.google.gson.reflect.TypeToken
import unnamed.HeartbeatRecord

/**
 * A subclass lets Gson read the HeartbeatRecord type argument at runtime.
 */
class GetResultTypeToken : TypeToken<HeartbeatRecord>()

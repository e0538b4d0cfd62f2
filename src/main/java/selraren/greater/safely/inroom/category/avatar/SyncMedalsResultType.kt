/*
 * Gson type token for reading the sync payload as a HeartbeatRecord.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken
import unnamed.HeartbeatRecord

class SyncMedalsResultType : TypeToken<HeartbeatRecord>()

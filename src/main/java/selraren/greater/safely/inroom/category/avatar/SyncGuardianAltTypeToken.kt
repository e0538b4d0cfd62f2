/*
 * Gson TypeToken that captures the GameStateInfo type for adapter lookup.
 */
package selraren.greater.safely.inroom.category.avatar

import com.google.gson.reflect.TypeToken
import unnamed.GuardianResponse as GameStateInfo

class SyncGuardianAltTypeToken : TypeToken<GameStateInfo>()

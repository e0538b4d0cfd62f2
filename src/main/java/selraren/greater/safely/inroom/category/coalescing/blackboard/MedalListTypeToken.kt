/*
 * Gson type token that carries the generic type List<UpdateInfo> for parsing.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import com.google.gson.reflect.TypeToken
import unnamed.UpdateInfo

class MedalListTypeToken : TypeToken<List<UpdateInfo>>()

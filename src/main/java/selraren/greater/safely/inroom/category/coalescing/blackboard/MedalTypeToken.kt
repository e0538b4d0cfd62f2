/*
 * Gives Gson a reified List<UpdateInfo> type for reading medal lists.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import com.google.gson.reflect.TypeToken
import unnamed.UpdateInfo

class MedalTypeToken : TypeToken<List<UpdateInfo>>()

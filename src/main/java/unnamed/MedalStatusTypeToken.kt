/*
 * A Gson TypeToken capturing MedalList, the same type as MedalListTypeToken.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class MedalStatusTypeToken : TypeToken<MedalList>()

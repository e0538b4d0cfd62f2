/*
 * A Gson TypeToken that captures MedalList for reading the payload entry.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class MedalListTypeToken : TypeToken<MedalList>()

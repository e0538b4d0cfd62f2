/*
 * Gson type token carrying RoomGuiderData, for obtaining its type adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResultListTypeToken : TypeToken<RoomGuiderData>()

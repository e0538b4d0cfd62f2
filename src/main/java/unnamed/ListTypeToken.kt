/*
 * Gson type token for a list of PartyModeItem, so a JSON array keeps its element type at runtime
 * despite generic erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<out PartyModeItem>>() {
}

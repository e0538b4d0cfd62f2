/*
 * Reads an integer from the stored JSON (0 when the key is missing) and passes it, with an empty
 * JSONObject, to the dispatcher's notifyCount.
 */
package unnamed

import org.json.JSONObject
import selsavex.SelsaVex

class GroupAttributesTask(json: JSONObject) {
    private val json = json
    fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        EventDispatcher2.getInstance()
            .notifyCount(json.optInt(StringResolver.decode("BwQTWjYTDkAUHR4==")), JSONObject())
    }

}

package unnamed

import org.json.JSONObject

/**
 * Click statistics: each tracked event goes to the analytics log with the page it came from and
 * the element that was used.
 */
object StatTracker {

    @JvmStatic
    fun track(event: String, source: EventSource, element: String) {
        val record = JSONObject()
        record.put("event", event)
        record.put("source", source.name)
        record.put("element", element)
        AnalyticsReporter.uploadLog(event, record.toString())
    }
}

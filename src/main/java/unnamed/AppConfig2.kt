/*
 * Holds configuration values that a JSON deserializer fills through the @SerializedName keys; the
 * setters are private, so other code can only read them. Every getter and both methods first AND
 * the shared SelsaVex.SelsaVex value with 0xe and store it back, and only then return or act.
 * totalDelay adds the two fixed delay fields to the elapsed time it is given, and then logs that
 * sum through logDelay.
 */
package unnamed

import android.util.Log

import com.google.gson.annotations.SerializedName

import selsavex.SelsaVex

class AppConfig2 {
    @SerializedName("AQAfRwY==")
    var scale: Float = 0f
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("BwkCXA0vBk8fEQ===")
    var maxRetries: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("FhkfXAg==")
    var options: ConfigOptions? = null
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("Bw4ASwc==")
    var region: String = ""
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("BhMH=")
    var locale: String = ""
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("FwAfTw===")
    var extras: Map<String, String> = LinkedHashMap()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    private val delayBase: Long = 300L
    private val delayStep: Long = 400L

    fun totalDelay(totalElapsed: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: totalElapsed 100 gives 300 + 400 + 100 = 800.
        val delay = (delayBase + delayStep + totalElapsed)
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level, with a decoded tag and the delay formatted into a decoded message.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    companion object
}

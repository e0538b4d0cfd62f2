/*
 * Stores gift-related values in a BasePreferences store whose name and keys are decoded once when
 * the companion loads. Typed properties read and write single keys, with objects kept as JSON
 * through GsonHolder and an empty string standing for no value. The shared instance is built
 * lazily from App.context and, on first creation, queues a cleanup on the cached executor that
 * deletes tagged entries whose key lacks the month-year text from TimeFormatter.formatMonthYear.
 */
package unnamed

import android.content.Context
import android.util.Log
import selraren.greater.safely.App

class GiftPrefs(context: Context) : BasePreferences(context) {

    companion object {

        @JvmField
        val levelKey = StringDecoder.decode("EAAHQjYXCEgGKwkBCAhL=")
        @JvmField
        val indexKey = StringDecoder.decode("EA4eQB0CGE0dEBw==")
        @JvmField
        val keyPrefix = StringDecoder.decode("EA4eQB0CGHE8FRQWPg===")
        @JvmField
        val itemKey = StringDecoder.decode("HwAfSxoEPk8RFxYGDx8==")
        @JvmField
        val nameKey = StringDecoder.decode("HwAfSxoEPkIdExAdBA9xHR8KSxw==")
        @JvmField
        val countKey = StringDecoder.decode("HwAfSxoEPkIdExAdBA9xHBkF=")
        @JvmField
        val timeKey = StringDecoder.decode("BhIOXDYCBEkGHRQW=")
        @JvmField
        val sessionKey = StringDecoder.decode("FwQdRwoVPkcW=")
        @JvmField
        val playInfoKey = StringDecoder.decode("FhcFcQofD0gbEw===")
        @JvmField
        val flagKey = StringDecoder.decode("Hw4ITwUVPkITGh4GAAxL=")
        @JvmField
        val tagPrefixKey = StringDecoder.decode("GAQScQQRFU0aKxoSDwhLBS8SRxwTJgcIG3E==")

        @JvmStatic
        val instance: GiftPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GiftPrefs(App.context).also {
                ExecutorUtils.executeOnCachedExecutor { removeStaleEntries(it) }
            }
        }

        // Drops tagged entries whose key does not contain the current date
        private fun removeStaleEntries(prefs: GiftPrefs) {
            // The month-year text is recomputed for each entry; any exception stops the scan and
            // is only printed, leaving the remaining entries in place.
            try {
                for (entry in prefs.ensureStore().getAllSync()) {
                    // The store lists its keys with Config.KEY_PREFIX; callers' names are without it.
                    val key = entry.name.removePrefix(Config.KEY_PREFIX)
                    val ymd = TimeFormatter.formatMonthYear(System.currentTimeMillis())
                    if (key.startsWith(tagPrefixKey)) {
                        // Keys without tagPrefixKey are never removed, whatever their text.
                        if (!key.contains(ymd)) {
                            prefs.ensureStore().clearSync(key)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getStoreName(): String =
        StringDecoder.decode("FxI0SQUfA08e=")

    /**
     * Reads -1 until a level is stored.
     */
    var level: Int
        get() = getInt(levelKey, -1)
        set(level) = putInt(levelKey, level)

    var index: Int
        get() = getInt(indexKey, 0)
        set(value) = putInt(indexKey, value)

    /**
     * Each item has its own key, keyPrefix followed by the index, so index 3 uses keyPrefix + "3".
     */
    fun getItemAt(index: Int): String =
        getString("$keyPrefix$index", "")

    fun putItem(index: Int, value: String) =
        putString("$keyPrefix$index", value)

    var playInfo: Account2?
        get() = GsonHolder.fromJsonClass(
            getString(playInfoKey, ""), Account2::class.java
        )
        set(playInfo) {
            val key = playInfoKey
            // Null or invalid play info is stored as an empty string rather than as JSON.
            if (playInfo == null || !playInfo.isValid) putString(key, "")
            else putString(key, GsonHolder.toJson(playInfo))
        }

    var item: ProductInfo?
        get() {
            val json = getString(itemKey, "")
            // Blank JSON reads back as null, matching the empty string the setter writes for null.
            return if (!StringFormatter.isBlank(json)) GsonHolder.fromJsonClass(
                json, ProductInfo::class.java
            ) else null
        }
        set(item) {
            putString(itemKey, if (item == null) "" else GsonHolder.toJson(item))
        }

    var name: String
        get() = getString(nameKey, "")
        set(name) = putString(nameKey, name)

    var count: Int
        get() = getInt(countKey, 0)
        set(count) = putInt(countKey, count)

    var time: Long
        get() = getLong(timeKey, 0L)
        set(value) = putLong(timeKey, value)

    /** The logged-in user's token, empty when none is stored. */
    fun loadToken(): String? = getString("token", "")

    /** The logged-in user's id, 0 when none is stored. */
    fun loadUserId(): Int = getInt("user_id", 0)

    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds the fixed 300 and 400 defaults to the given delay and logs the sum, so a delay of 100
     * returns 800.
     */
    fun computeDelay(delay: Long): Long {
        val total = baseDelay + extraDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}

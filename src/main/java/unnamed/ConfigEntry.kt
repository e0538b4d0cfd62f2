/*
 * Holds one configuration record that Gson maps from JSON through the SerializedName keys and that
 * can also be Java-serialized. Most fields are plain mutable properties; level and code have
 * private setters, so outside this class only reflective deserialization fills them.
 * getDisplayFields picks a label, a display string and a time based on type and a selector
 * argument, while the two text properties format stored timestamps after scaling them by 1000.
 * toString dumps most fields through one formatted template.
 */
package unnamed

import android.util.Log
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import selsavex.SelsaVex

class ConfigEntry : Serializable {
    @SerializedName("BhEPTx0VPlobGRw==")
    var updateTime: Long = 0

    @SerializedName("EQgMWhAABA===")
    var type: Int = 0

    @SerializedName("AQQYQRwCAkstGA9C=")
    var urlPrimary: String? = null

    @SerializedName("AQQYQRwCAkstGA9B=")
    var urlSecondary: String? = null

    @SerializedName("AQQYQRwCAkstGA9A=")
    var urlTertiary: String? = null

    @SerializedName("AQQYQRwCAkstGA9H=")
    var urlQuaternary: String? = null

    @SerializedName("GgU==")
    var level: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("BhMHcQUGUA===")
    var name: String? = null

    @SerializedName("BhMHcQUGUHEVBhgK=")
    private var nameLocalized: String? = null

    @SerializedName("BhMHcQUGUHEBGRgfDQ===")
    private var descriptionLocalized: String? = null

    @SerializedName("HgQPTwUvD08fEQ===")
    var title: String? = null

    @SerializedName("FwQYTQ===")
    var summary: String? = null

    @SerializedName("BxgbSzYeAEMX=")
    var link: String? = null

    @SerializedName("Hxda=")
    var startTime: Long = 0

    @SerializedName("HxdZ=")
    var endTime: Long = 0

    @SerializedName("HxdY=")
    var noticeStartTime: Long = 0

    @SerializedName("Hxdf=")
    var noticeEndTime: Long = 0

    @SerializedName("BhMHcQUGUw===")
    var urlOne: String? = null

    @SerializedName("BhMHcQUGUg===")
    var urlTwo: String? = null

    @SerializedName("BhMHcQUGVQ===")
    var urlThree: String? = null

    @SerializedName("BhMHcQUGU3EVBhgK=")
    private var nameLocalizedAlt: String? = null

    @SerializedName("BhMHcQUGUnEVBhgK=")
    private var descriptionLocalizedAlt: String? = null

    @SerializedName("BhMHcQUGU3EBGRgfDQ===")
    private var titleLocalized: String? = null

    @SerializedName("BhMHcQUGUnEBGRgfDQ===")
    private var summaryLocalized: String? = null

    @SerializedName("HwQdSwU==")
    var sortOrder: Int = 0

    @SerializedName("AAkEWTYcBFgXGA===")
    var code: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set

    @SerializedName("AAIEXAw==")
    var version: Long = 0

    @SerializedName("Fg8PWgAdBA===")
    private var iconName: String? = null

    @SerializedName("BxgbSw===")
    private var iconUrl: String? = null

    @SerializedName("FhkbRxsVPlobGRw==")
    private var expireTime: Long = 0

    /**
     * Starts at -1 and, unlike level and code, can be reassigned by callers.
     */
    @SerializedName("EAkEQRoVKEAWEQE==")
    var index: Int = -1
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /**
     * Adds this object's 400 and 300 ms defaults to extra, logs and returns the sum, so
     * addDurations(0) returns 700.
     */
    fun addDurations(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = hideDurationMs + showDurationMs + extra
        logDuration(total)
        return total
    }

    fun logDuration(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Returns exactly three strings: label, display text and the chosen time in decimal, with null
     * strings mapped to empty. For type 1, durationMs 0 or 1 selects name, urlPrimary and
     * startTime; 2 selects urlOne, urlSecondary and endTime; 3 selects urlTwo, urlTertiary and
     * noticeStartTime; any other value, negatives included, uses the fallback branch. Every other
     * type ignores durationMs and takes name, urlPrimary and startTime.
     */
    fun getDisplayFields(durationMs: Int) : List<String>{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val (label, display, time) = when (type) {
            1 -> {
                when (durationMs) {
                    0, 1 -> {
                        Triple(name, urlPrimary, startTime)
                    }

                    2 -> {
                        Triple(urlOne, urlSecondary, endTime)
                    }

                    3 -> {
                        Triple(urlTwo, urlTertiary, noticeStartTime)
                    }

                    else -> {
                        // Falls back one URL field at a time, ending at an empty string; the time
                        // is noticeEndTime only when urlThree is set. Example: urlThree null,
                        // urlTwo "a", urlQuaternary and urlTertiary null gives ["a", "",
                        // noticeStartTime].
                        Triple(
                            urlThree ?: urlTwo ?: "",
                            urlQuaternary ?: urlTertiary ?: "",
                            if (urlThree == null) noticeStartTime else noticeEndTime
                        )
                    }
                }
            }

            else -> {
                Triple(
                    name,
                    urlPrimary,
                    startTime
                )
            }
        }

        // Time is a non-null Long, so only label and display need the empty-string default.
        return listOf(label ?: "", display ?: "", time.toString())
    }

    val expireTimeText: String
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Multiplies by 1000 before formatting, so a stored 1700000000 is passed on as
            // 1700000000000.
            return TimeUtils.getCommonYMDHMString(expireTime * 1000)
        }

    val updateTimeText: String
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Same 1000 scaling as expireTimeText, applied to updateTime.
            return TimeUtils.getCommonYMDHMString(updateTime * 1000)
        }

    /**
     * The argument order must match the placeholders of the encoded template; code and index are
     * not part of the output.
     */
    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.format("OgYeTwcRL0sFORwXAAdqDAQARx5cEBdcAkkcEQ9PLVdIVVBHDhwCDXEeAkhOCAxbCB4AcVFGX0FNS1sbHD5CBEUmFBMKV1QZBlsTGhgsQlkIWy8GXBMNVVMUGUI2HBcfLQcUEg0HEwAXFE8cFSZQU00cNgMMTx4YVVMMDkoIHD5AExkcTggMWwgeAHFRQV9GTUtKDAMCExsTDBIPCnFKRkcYXlQNChEOcQcRDEtPHR4GAAVPNlNWCEVYWR8XWhMAFxRPHBUmUFlNFkVQDVhASRAUFApACC9CF1RNVVMNHR1UGQZbExoYLEJaHk9BUQJSGA9HXAJJHBEPTy1XSEJHWh9FUBRcHisVBVNWRw4FAEATK1pCU00fW1xBWwAYJh8XWBMAFxRPHBUmUFBYCFhDTQ4HBhUsDR0aVBkGWxMaGCxCWhpPQVUCUgELHz4HWFsvBlwTDUQaBh5PBxE+DUNGX0JTNEkbERgCUgELHz4HWFovBlwTDUQaBh5PBxE+DUNHX0JSNEkbERgCUgELHz4HWFsvEkMTGBVOCAxbCB4AcVFFS1VQWXEaHQBCHlhZBhMHcQUGUnEBGRgfDVZHDgUAQBMrWkJSTR9aLxJDExgVX0EHSx8VDRMbEwwSDwpxSkFYCENNVVMSCEEbFVxHFQEYHQA0DVtARxxCWFkWDw9aAB0EExsTDBIPCnFKQlAIQEVVUxUSXgxNCEkHFRcSPkgcW1ZTHF5UHAsRAlwMLxVHHxFEGgYeTwcRPg1AR19BUkcOHAAFTwYRJgcIBktUGQZbExoYLEJZGk9CVQJSFhAUFRJeDE0ISQcVFxI+SBxcVlMbXlQLFhIEWxsTBHEeAkhOCAxbCB4AcVFGT1VTXQJJAgRdHQELEAQ0Qh9CXEcVARgdADQNW0dHHEVYWQEEGEEcAgJLLRgPQFwCSRwRD08tV0tLR1kWRVATSwEbDAECDnEFBlUTGxMMEg8KcUpCWAhATVA==",
            level, name, nameLocalized, descriptionLocalized, title, summary, link, startTime, endTime, noticeStartTime, noticeEndTime, urlOne, urlTwo, urlThree, nameLocalizedAlt, descriptionLocalizedAlt, titleLocalized, summaryLocalized, sortOrder, version, iconName, iconUrl, expireTime, updateTime, type, urlPrimary, urlSecondary, urlTertiary, urlQuaternary)
    }

    /**
     * Not marked transient, so Java serialization and Gson's default field handling both include
     * these two durations along with the mapped fields.
     */
    private var showDurationMs = 300L

    private var hideDurationMs = 400L
}

/*
 * Holds a heartbeat record that Gson fills through each field's SerializedName, private fields
 * included, and that is Serializable. Only height and items are public. The four levels are read
 * through explicit getters, and the other private fields appear only in toString. The custom
 * setters just assign the value. computeDelay adds fixed offsets to a base and logs the result.
 */
package unnamed

import android.util.Log

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HeartbeatRecord : Serializable {
    /**
     * No getter reads width; it appears only in toString.
     */
    @SerializedName("EgIDRwwGBA===")
    private var width: Int = 0

    @SerializedName("HwQdSwU==")
    private var columnCount: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("EA4eQB0==")
    var height: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("HgQPTwU==")
    var items: List<UpdateInfo> = emptyList()

    @SerializedName("AAgFSQwCMk0dBhw==")
    private var subtitle: String? = null
        set(value) {
            field = value
        }

    @SerializedName("HwQdSwVD=")
    private var levelThree: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("HwQdSwU+AEMX=")
    private var title: String? = null
        set(value) {
            field = value
        }

    @SerializedName("HwQdSwVB=")
    private var levelOne: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("FwASXQ===")
    private var rowCount: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("HwQdSwVC=")
    private var levelTwo: Int = 0
        set(value) {
            field = value
        }

    @SerializedName("HwQdSwVE=")
    private var levelFour: Int = 0
        set(value) {
            field = value
        }

    /**
     * Read-only access to the four private levels; no public setter exists for them.
     */
    fun getLevelOne(): Int = levelOne
    fun getLevelTwo(): Int = levelTwo
    fun getLevelThree(): Int = levelThree
    fun getLevelFour(): Int = levelFour

    /**
     * The arguments are passed by position, so their order must match the placeholders in the
     * format string.
     */
    override fun toString(): String =
        "OgYeTwcRL0sFORwXAAd8DANJQxcQGB9cAkkcEQ9PLVdIVVBHDggTCUcXAhxOCAxbCB4AcVFGX0FNS00GBQ9aTx0eBgAFTzZTUghBWFkXABJdVBkGWxMaGCxCXwhdXEFCFwIcH1wCSRwRD08tV0xVVEcOBRUXSx46GB4EVkcOBQBAEytaRkdeYAgdBAJSBxAdBg5cOhMOXBdJEBQUCkAIL0IZVENVUw0OWAwcUBMbEwwSDwpxSkVHG0NYWR8EHUsFQlxHFQEYHQA0DVxWVBxeVBUWFw5CWk0ISQcVFxI+SBtPRVICUhgcBQQHGlQZBlsTGhgsQl4IXERI=".decodeFormat(
            items, width, height, rowCount, columnCount, title, subtitle, levelOne, levelTwo, levelThree, levelFour
        )

    private var shortDelay: Long = 300
    private var longDelay: Long = 400

    /**
     * A base of 0 gives 700.
     */
    fun computeDelay(base: Long): Long {
        val totalDelay = base + shortDelay + longDelay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delay: Long) {
        Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay))
    }
}

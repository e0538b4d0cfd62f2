/*
 * Holds fields that Gson maps through @SerializedName keys, is Serializable, and formats an update
 * time and a debug string. Several accessors run the SelsaVex masking on each read or write.
 * updateTimeText multiplies update_time by 1000 before formatting it.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import selsavex.SelsaVex

class UpdateInfo : Serializable {
    /**
     * Gson reads and writes backing fields directly, so these custom accessors run only for Kotlin
     * callers. code has both a getter and a setter, name only a getter, and label only a setter.
     */
    @SerializedName("GgU==")
    var code = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    @SerializedName("HwQdSwU==")
    var name: String? = ""
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    @SerializedName("AAIEXAw==")
    var label: String = ""
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    @SerializedName("AA0EWg===")
    var count = 0

    @SerializedName("BhMH=")
    @JvmField var tag: String? = ""

    @SerializedName("HgQPTwUvD08fEQ===")
    var desc: String? = ""

    @SerializedName("BhMHcQ4CAFc==")
    var extra: String? = ""

    @SerializedName("AQQYQRwCAkstAQsf=")
    @JvmField var note: String? = ""

    /**
     * flag is private with no accessor, so outside code reaches it only through Gson and toString.
     */
    @SerializedName("BxgbSw===")
    private var flag = 0

    /**
     * updateTimeText reads this as seconds: a value of 5 becomes 5000 ms before formatting.
     */
    @SerializedName("BhEPTx0VPlobGRw==")
    var update_time: Long = 0

    /**
     * url and update_time are the only fields toString leaves out.
     */
    @SerializedName("FwQYTQ===")
    var url: String? = null
    val updateTimeText: String
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val millis = update_time * 1000
            return TimeUtils.getCommonYMDHMString(millis)
        }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A closing quote follows only the string fields, so code, count and flag print bare.
        return StringBuilder().append(StringDecoder.decode("OgYeTwcRL0sFORwXAAdV=")).append(StringDecoder.decode("GgVW=")).append(code).append(StringDecoder.decode("X0EHSx8VDRNV=")).append(name).append('\'').append(StringDecoder.decode("X0EYTQYCBBNV=")).append(label).append('\'').append(StringDecoder.decode("X0EYQgYEXA===")).append(count).append(StringDecoder.decode("X0EeXAVNRg===")).append(tag).append('\'').append(StringDecoder.decode("X0EGSw0RDXEcFRQWXEw==")).append(desc).append('\'').append(StringDecoder.decode("X0EeXAUvBlwTDURU=")).append(extra).append('\'').append(StringDecoder.decode("X0EZSxofFFwRESYGEwcTTg===")).append(note).append('\'').append(StringDecoder.decode("X0EfVxkVXA===")).append(flag).append('}').toString()
    }
}

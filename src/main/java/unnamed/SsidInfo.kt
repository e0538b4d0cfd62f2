/*
 * Holds a Gson-mapped record with a count and an optional IM item (content and creation time),
 * plus two private Long offsets used by adjustTime. adjustTime adds both offsets to a timestamp
 * and logs the sum through logTime. equals, hashCode and toString cover only num and im, so the
 * offsets take no part in equality.
 */
package unnamed

import android.util.Log
import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

class SsidInfo {
    private var baseTime: Long = 0
    private var drift: Long = 0

    /**
     * Readable from outside but with a private setter; Gson fills it under the serialized key, as
     * it does im.
     */
    @SerializedName("HRQG=")
    var num: Int = 0
        private set

    @SerializedName("Ggw==")
    var im: ImInfo? = null
        private set

    /**
     * Example: drift 5, baseTime 1000 and time 20 give 1025, which is logged and returned. Long
     * addition wraps silently on overflow.
     */
    fun adjustTime(time: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adjusted = drift + baseTime + time
        logTime(adjusted)
        return adjusted
    }

    fun logTime(offset: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", offset))
    }

    override fun equals(other: Any?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (this === other) return true
        if (other !is SsidInfo) return false
        if (num != other.num) return false
        if (im != other.im) return false
        return true
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: num 2 with a null im hashes to 62. Objects equal under equals always hash
        // alike, since both methods use only num and im.
        var result = num * 31
        val imInfo = im
        result += if (imInfo == null) 0 else imInfo.hashCode()
        return result
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "Ssidinfo(num=$num, im=$im)"
    }

    class ImInfo(
        @SerializedName("EA4FWgweFQ===")
        val content: String? = null,
        @SerializedName("EBMOTx0VPlobGRw==")
        val createTime: Long? = 0L
    ) {
        override fun equals(other: Any?): Boolean {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (this === other) return true
            if (other !is ImInfo) return false
            if (content != other.content) return false
            if (createTime != other.createTime) return false
            return true
        }

        override fun hashCode(): Int {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var result = if (content == null) 0 else content.hashCode()
            // A null createTime and 0L both hash to 0 yet are unequal under equals, which the hash
            // contract allows.
            result = result * 31 + if (createTime == null) 0 else createTime.hashCode()
            return result
        }

        override fun toString(): String {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return "IguanaImInfo(content=$content, create_time=$createTime)"
        }
    }
}

/** SsidInfo, under the spelling the family IM requests use. */
typealias Ssidinfo = SsidInfo

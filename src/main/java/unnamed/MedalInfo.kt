/*
 * Holds a medal record that Gson fills from the JSON keys given in the annotations, and that moves
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel mirror
 * each other field by field, with an int flag marking whether the nested VipMedalInfo follows.
 * accumulate adds fixed counts to its argument and passes the sum to logValue, which writes it to
 * the Android log. Each method and the vipNameMax getter first ANDs the shared SelsaVex.SelsaVex
 * value with 0xe.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

data class MedalInfo(
    @field:SerializedName("BQgbYAgdBA===")
    private val vipName: String? = null,
    @field:SerializedName("EhEbXAYGAEIkHQk9AAZL=")
    val approvalVipName: String? = null,
    @field:SerializedName("FgUCWicFDA===")
    val editNum: Int = 0,
    @field:SerializedName("BQgbYwwUAEI7Gh8c=")
    val vipMedalInfo: VipMedalInfo? = null,
    @field:SerializedName("BQgbYAgdBGMTDDUWDw===")
    private val vipNameMaxLen: Int = 15
) : Parcelable {
    /**
     * In the shown code, only accumulate reads these two counts.
     */
    private val baseCount = 300L
    private val extraCount = 400L

    fun accumulate(count: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Adds a fixed 700 to count, so accumulate(5) returns 705. A value within 700 of
        // Long.MAX_VALUE wraps to a negative result.
        val total = extraCount + baseCount + count
        logValue(total)
        return total
    }

    fun logValue(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level, with a tag and message built by StringDecoder and total passed to
        // format.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }

    // Non-positive lengths fall back to 15
    val vipNameMax: Int
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return if (vipNameMaxLen <= 0) 15 else vipNameMaxLen
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedalInfo> = object : Parcelable.Creator<MedalInfo> {
            // Reads must follow writeToParcel's order exactly: two strings, editNum, the presence
            // flag, the nested object if flagged, then vipNameMaxLen. Any mismatch shifts every
            // later read.
            override fun createFromParcel(parcel: Parcel): MedalInfo {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return MedalInfo(
                    parcel.readString(), // vipName
                    parcel.readString(), // approvalVipName
                    parcel.readInt(),    // editNum
                    if (parcel.readInt() == 0) null else VipMedalInfo.CREATOR.createFromParcel(parcel), // vipMedalInfo
                    parcel.readInt()     // vipNameMaxLen
                )
            }

            override fun newArray(size: Int): Array<MedalInfo?> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares the same five fields that hashCode uses, private ones included, so equal objects
     * hash equally.
     */
    override fun equals(other: Any?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (this === other) return true
        if (other !is MedalInfo) return false
        if (vipName != other.vipName) return false
        if (approvalVipName != other.approvalVipName) return false
        if (editNum != other.editNum) return false
        if (vipMedalInfo != other.vipMedalInfo) return false
        return vipNameMaxLen == other.vipNameMaxLen
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Nulls count as 0. For example, all-null fields with editNum 2 and vipNameMaxLen 15 give
        // 0, 0, 2, 62, then 62*31+15 = 1937.
        var result = vipName?.hashCode() ?: 0
        result = result * 31 + (approvalVipName?.hashCode() ?: 0)
        result = result * 31 + editNum
        result = result * 31 + (vipMedalInfo?.hashCode() ?: 0)
        return result * 31 + vipNameMaxLen
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "IguanaMedalInfo(vipName=$vipName, approvalVipName=$approvalVipName, editNum=$editNum, " +
            "vipMedalInfo=$vipMedalInfo, vipNameMaxLen=$vipNameMaxLen)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        parcel.writeString(vipName)
        parcel.writeString(approvalVipName)
        parcel.writeInt(editNum)
        if (vipMedalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vipMedalInfo.writeToParcel(parcel, flags)
        }
        // The raw vipNameMaxLen is written rather than vipNameMax, so a stored 0 or negative value
        // survives the round trip.
        parcel.writeInt(vipNameMaxLen)
    }

    override fun describeContents(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }
}

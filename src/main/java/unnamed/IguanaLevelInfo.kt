/*
 * Holds a level record of experience, level number, optional medal and a next value. It can be
 * read from JSON under the keys given in SerializedName and passed through a Parcel. writeToParcel
 * and createFromParcel must keep the same field order. equals and hashCode both cover all four
 * fields, so equal records hash alike.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import selsavex.SelsaVex

class IguanaLevelInfo(
    exp: Long,
    level: Int,
    medal: String?,
    next: Long
): Parcelable {

    @SerializedName("Fhkb=")
    val exp: Long = exp
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    @SerializedName("HwQdSwU==")
    val level: Int = level
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    @SerializedName("HgQPTwU==")
    val medal: String? = medal
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    @SerializedName("HQQTWg===")
    val next: Long = next
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    class IguanaLevelInfoCreator : Parcelable.Creator<IguanaLevelInfo> {
        override fun createFromParcel(source: Parcel): IguanaLevelInfo {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Reads in the order writeToParcel writes: exp, level, medal, next. A different order
            // would swap the two Long fields without any error.
            return IguanaLevelInfo(
                source.readLong(),
                source.readInt(),
                source.readString(),
                source.readLong()
            )
        }

        override fun newArray(size: Int): Array<IguanaLevelInfo?> {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return arrayOfNulls<IguanaLevelInfo>(size)
        }
    }

    override fun describeContents(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // No special contents such as file descriptors are reported.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (this === other) return true
        if (other !is IguanaLevelInfo) return false
        if (exp != other.exp) return false
        if (level != other.level) return false
        if (medal != other.medal) return false
        return next == other.next
    }

    override fun hashCode(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result = exp.hashCode()
        // level is an Int, so it is added as is. For exp 0, level 2, null medal and next 0, result
        // goes 2, then 62, then 1922.
        result = result * 31 + level
        result = result * 31 + (medal?.hashCode() ?: 0)
        result = result * 31 + next.hashCode()
        return result
    }

    override fun toString(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return "IguanaLevelInfo(exp=$exp, level=$level, medal=$medal, next=$next)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dest.writeLong(exp)
        dest.writeInt(level)
        dest.writeString(medal)
        dest.writeLong(next)
    }

    companion object {
        /**
         * Parcelable looks for this static CREATOR field on the class, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IguanaLevelInfo> = IguanaLevelInfoCreator()
    }
}

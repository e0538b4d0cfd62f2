/*
 * Holds one room user's medal info, level, rank, nick, avatar and score, with Gson field names set
 * by SerializedName, and can be written to and rebuilt from an Android Parcel. writeToParcel and
 * the CREATOR must keep the same field order. Only level can change after construction.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import selsavex.SelsaVex

class RoomUserInfo(
    @SerializedName("BQgbYwwUAEI7Gh8c=") val vipMedalInfo: VipMedalInfo,
    @SerializedName("AQ4HSw===") private var level: Int,
    @SerializedName("BggP=") val rank: Int,
    @SerializedName("HQgIRQ===") private val nick: String,
    @SerializedName("EhcKWggC=") private val avatar: String,
    @SerializedName("BwgGSw===") val score: Long,
) : Parcelable {
    fun getAvatar(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        return avatar
    }

    fun getNick(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        return nick
    }

    fun getLevel(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        return level
    }

    override fun describeContents(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    fun setLevel(_level: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        level = _level
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // The medal info goes first through its own writer, so the reader must rebuild it first
        // with VipMedalInfo.CREATOR.
        vipMedalInfo.writeToParcel(parcel, flags)
        parcel.writeInt(level)
        parcel.writeInt(rank)
        parcel.writeString(nick)
        parcel.writeString(avatar)
        parcel.writeLong(score)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomUserInfo> =
            object : Parcelable.Creator<RoomUserInfo> {
                override fun createFromParcel(parcel: Parcel): RoomUserInfo {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                    return readFromParcel(parcel)
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<RoomUserInfo?> {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                    return arrayOfNulls(size)
                }

                // Reads in exactly the order writeToParcel writes: medal info, level, rank, nick,
                // avatar, score. Moving one field on either side shifts every later field.
                private fun readFromParcel(parcel: Parcel) = RoomUserInfo(
                    VipMedalInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                )
            }
    }
}

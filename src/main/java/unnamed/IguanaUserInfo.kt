/*
 * A user profile read through Gson under the serialized names shown, with defaults for each field.
 * Three converters copy its fields onto a GiftUser. applyTo writes a small display subset onto an
 * existing holder, and applyFullTo writes the full profile. toRoomUserInfo builds a new holder
 * with the full set plus rookieGiftId. accumulate adds two private fixed delays to its argument
 * and logs the total through logValue.
 */
package unnamed

import android.util.Log
import com.google.gson.annotations.SerializedName

/**
 * Nullable string fields default to an empty string, except pretty_uid, which defaults to null.
 * Numeric fields default to 0.
 */
data class IguanaUserInfo(
    @SerializedName("EgIfegAEDUsB=") val actTitles: String? = "",
    @SerializedName("EhcKWggC=") val avatar: String? = "",
    @SerializedName("EhcKWggCJ1wTGRw==") val avatarFrame: String? = "",
    @SerializedName("EAkKWisFA0weEQ===") val chatBubble: String? = "",
    @SerializedName("EA4eXgUVPkIE=") val couple_lv: Int = 0,
    @SerializedName("EA4eXgUVPkAbFxI==") val couple_nick: String? = "",
    @SerializedName("EA4eXgUVPlsbEA===") val couple_uid: Int = 0,
    @SerializedName("FQAGRwUJLUsEERU==") val familyLevel: Int = 0,
    @SerializedName("FQAGRwUJNU8V=") val familyTag: String? = "",
    @SerializedName("FBQCQg0kAEk==") val guildTag: String? = "",
    @SerializedName("FBQCQg0kAEknBhU==") val guildTagUrl: String? = "",
    @SerializedName("HgQPTwU==") val medal: String? = "",
    @SerializedName("HQgIRQ===") val nick: String? = "",
    @SerializedName("HQ4JQgwvDUsEERU==") val noble_level: Int = 0,
    @SerializedName("AQ4HSw===") val role: Int = 0,
    @SerializedName("AAQT=") val sex: Int = 0,
    @SerializedName("ABgGTAYc=") val symbol: Int = 0,
    @SerializedName("BggP=") val uid: Int = 0,
    @SerializedName("BggPYgwGBEI==") val uidLevel: Int = 0,
    @SerializedName("AxMOWh0JPlsbEA===") val pretty_uid: String? = null,
    @SerializedName("BQgbYwwUAEI7GR4==") val vipMedalImg: String? = "",
    @SerializedName("BQgbYAgdBA===") val vipName: String? = "",
    @SerializedName("BAQKQh0YLVg==") val wealthLv: Int = 0,
    @SerializedName("EAAZaBsRDEs==") val carFrame: String? = "",
    @SerializedName("EAAZagAJK10dGg===") val carDiyJson: String? = "",
    @SerializedName("Fg8fXBAjCUEF=") val entryShow: String? = "",
    @SerializedName("AQ4ERQAVJkcUADAX=") val rookieGiftId: Int = 0,
    @SerializedName("GhItTwcD=") val isFans: Int = 0
) {
    // Nothing shown reassigns these, so each accumulate call adds 700 to its argument.
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    // Returns the sum and logs it; e.g. delay = 100 gives 400 + 300 + 100 = 800. Long overflow
    // wraps.
    fun accumulate(delay: Long): Long {
        val combined = extraDelay + baseDelay + delay
        logValue(combined)
        return combined
    }

    fun logValue(value: Long) {
        // Logs at info level, with the tag and the message format both produced by StringDecoder
        // and value passed as the format argument.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    // list is declared nullable, so callers must handle null as well as an empty list.
    data class BatchUserRes(
        @SerializedName("HwgYWg===") val list: List<IguanaUserInfo>? = emptyList()
    )

    // Copies the room display fields onto the given holder.
    fun applyTo(kRoomUserInfo: GiftUser) {
        /**
         * A new extra is created only when none exists, so the getExtra() calls below have an
         * object to write into. An existing extra is reused, and any of its fields not written
         * here are kept.
         */
        if (kRoomUserInfo.getExtra() == null) kRoomUserInfo.setExtra(GiftUser.RoomMemberExtra())
        /**
         * nick fills both the nick and the display name.
         */
        kRoomUserInfo.setNick(nick)
        kRoomUserInfo.setDisplayName(nick)
        kRoomUserInfo.setRole(role)
        /**
         * rookieGiftId and isFans are written here but not in applyFullTo, which instead copies
         * uid and calls refresh().
         */
        kRoomUserInfo.getExtra().rookieGiftId = rookieGiftId
        kRoomUserInfo.getExtra().entryShow = entryShow
        kRoomUserInfo.getExtra().carDiyJson = carDiyJson
        kRoomUserInfo.getExtra().carFrame = carFrame
        kRoomUserInfo.getExtra().setAvatar(avatar)
        kRoomUserInfo.getExtra().isFans = isFans
        kRoomUserInfo.getExtra().coupleNick = couple_nick
    }

    // Copies every profile field onto the given holder.
    fun applyFullTo(kRoomUserInfo: GiftUser) {
        if (kRoomUserInfo.getExtra() == null) kRoomUserInfo.setExtra(GiftUser.RoomMemberExtra())
        kRoomUserInfo.setUid(uid)
        kRoomUserInfo.setNick(nick)
        kRoomUserInfo.setDisplayName(nick)
        kRoomUserInfo.setRole(role)
        // refresh() runs once uid, nick, display name and role are set, and before any extra field
        // is copied.
        kRoomUserInfo.refresh()
        kRoomUserInfo.getExtra().entryShow = entryShow
        kRoomUserInfo.getExtra().carDiyJson = carDiyJson
        kRoomUserInfo.getExtra().carFrame = carFrame
        kRoomUserInfo.getExtra().actTitles = actTitles
        kRoomUserInfo.getExtra().setAvatar(avatar)
        kRoomUserInfo.getExtra().avatarFrame = avatarFrame
        kRoomUserInfo.getExtra().setChatBubble(chatBubble)
        kRoomUserInfo.getExtra().coupleLv = couple_lv
        kRoomUserInfo.getExtra().coupleNick = couple_nick
        kRoomUserInfo.getExtra().coupleUid = couple_uid
        kRoomUserInfo.getExtra().familyLevel = familyLevel
        kRoomUserInfo.getExtra().familyTag = familyTag
        kRoomUserInfo.getExtra().guildTag = guildTag
        kRoomUserInfo.getExtra().guildTagUrl = guildTagUrl
        kRoomUserInfo.getExtra().setMedal(medal)
        kRoomUserInfo.getExtra().setNobleLevel(noble_level)
        kRoomUserInfo.getExtra().setSex(sex)
        kRoomUserInfo.getExtra().setSymbol(symbol)
        kRoomUserInfo.getExtra().uidLevel = uidLevel
        // pretty_uid defaults to null, so prettyUid can be set to null here.
        kRoomUserInfo.getExtra().prettyUid = pretty_uid
        kRoomUserInfo.getExtra().vipMedalImg = vipMedalImg
        kRoomUserInfo.getExtra().vipName = vipName
        kRoomUserInfo.getExtra().wealthLv = wealthLv
    }

    // Copies the same fields as applyFullTo plus rookieGiftId, but not isFans, into a freshly
    // built holder.
    fun toRoomUserInfo(): GiftUser {
        val user = GiftUser()
        // A new extra is always installed here, while the apply methods keep an existing one.
        user.setExtra(GiftUser.RoomMemberExtra())
        user.setUid(uid)
        user.setNick(nick)
        user.setDisplayName(nick)
        user.setRole(role)
        user.refresh()
        user.getExtra().rookieGiftId = rookieGiftId
        user.getExtra().entryShow = entryShow
        user.getExtra().carDiyJson = carDiyJson
        user.getExtra().carFrame = carFrame
        user.getExtra().actTitles = actTitles
        user.getExtra().setAvatar(avatar)
        user.getExtra().avatarFrame = avatarFrame
        user.getExtra().setChatBubble(chatBubble)
        user.getExtra().coupleLv = couple_lv
        user.getExtra().coupleNick = couple_nick
        user.getExtra().coupleUid = couple_uid
        user.getExtra().familyLevel = familyLevel
        user.getExtra().familyTag = familyTag
        user.getExtra().guildTag = guildTag
        user.getExtra().guildTagUrl = guildTagUrl
        user.getExtra().setMedal(medal)
        user.getExtra().setNobleLevel(noble_level)
        user.getExtra().setSex(sex)
        user.getExtra().setSymbol(symbol)
        user.getExtra().uidLevel = uidLevel
        user.getExtra().prettyUid = pretty_uid
        user.getExtra().vipMedalImg = vipMedalImg
        user.getExtra().vipName = vipName
        user.getExtra().wealthLv = wealthLv
        return user
    }
}

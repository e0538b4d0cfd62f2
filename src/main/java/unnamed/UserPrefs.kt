package unnamed

import android.content.Context
import org.json.JSONObject
import selraren.greater.safely.Strategycentertadvappinfo
import java.util.function.Supplier

/**
 * The signed-in user's own settings. The store name carries the user id, so each user has a file
 * of their own; refresh() reopens the store after the user id changes.
 */
class UserPrefs(context: Context) : BasePreferences(context) {

    override fun getStoreName(): String =
        "user_prefs_" + Strategycentertadvappinfo.getInstance().getUserId()

    /** Reopens the store under the current user's name. */
    fun refresh() = initialize()

    /** The store writes through at once; this only makes sure the current user's file is open. */
    fun sync() = initialize()

    /** Loads the user's profile again from the server; InfoCache saves it through setProfileJson. */
    fun refreshUserInfo() = InfoCache.getInstance().fetchCurrentInfo(null)

    fun isLoggedOut(): Boolean = Strategycentertadvappinfo.getInstance().getUserId() <= 0

    // The three markers of an account that has been set up before: a fetched profile, a bound
    // Facebook id and a bound phone.
    fun hasLogin(): Boolean = getProfileJson().isNotBlank()

    fun hasToken(): Boolean = getFacebookId().isNotBlank()

    fun hasSession(): Boolean = getPhoneNumber().isNotBlank()

    fun getProfileJson(): String = getString(PROFILE_KEY, "")

    fun setProfileJson(json: String?) = putString(PROFILE_KEY, json)

    /** The Facebook id that the saved profile names, "" when none. */
    fun getFacebookId(): String {
        val json = getProfileJson()
        if (json.isBlank()) return ""
        return try {
            JSONObject(json).optString(FACEBOOK_FIELD, "")
        } catch (e: Exception) {
            ""
        }
    }

    /** Area code and number joined by the caller's separator. */
    fun getPhoneNumber(): String = getString(PHONE_KEY, "")

    fun setBoundPhone(phone: String?) = putString(PHONE_KEY, phone)

    fun isSoundEnabled(): Boolean = getBoolean(SOUND_KEY, true)

    fun setSoundEnabled(enabled: Boolean) = putBoolean(SOUND_KEY, enabled)

    fun isVibrateEnabled(): Boolean = getBoolean(VIBRATE_KEY, true)

    fun setVibrateEnabled(enabled: Boolean) = putBoolean(VIBRATE_KEY, enabled)

    fun isEnabled(defaultValue: Boolean): Boolean = getBoolean(ENABLED_KEY, defaultValue)

    // The room's readers of the animation page's (HideAnimFragment) switches: the lucky bag's and
    // the rocket's effects are room animations, a user's entry shows his car, a gift its effect.
    fun isAnimationDisabled(): Boolean = isRoomAnimHidden()

    fun isGiftEffectEnabled(): Boolean = isGiftAnimHidden()

    fun isRocketEnabled(): Boolean = isRoomAnimHidden()

    fun isUserAddEnabled(): Boolean = isCarAnimHidden()

    fun isFollowEnabled(): Boolean = getBoolean(FOLLOW_KEY, false)

    // The values that InfoCache.applyConfig takes from the server's config.
    fun setRemoteText(value: String?) = putString(REMOTE_TEXT_KEY, value)

    fun setRemoteFlag(value: Boolean) = putBoolean(REMOTE_FLAG_KEY, value)

    fun setRemoteSwitch(value: Boolean) = putBoolean(REMOTE_SWITCH_KEY, value)

    fun setRemoteOption(value: Boolean) = putBoolean(REMOTE_OPTION_KEY, value)

    fun setChannelText(value: String?) = putString(CHANNEL_TEXT_KEY, value)

    fun setChannelNumber(value: Int) = putInt(CHANNEL_NUMBER_KEY, value)

    fun setExtraText(value: String?) = putString(EXTRA_TEXT_KEY, value)

    fun setExtraName(value: String?) = putString(EXTRA_NAME_KEY, value)

    /** Signed in with the account whose name and picture the profile load saved (setExtraName/Text). */
    fun isProfileLogin(): Boolean = getProfileName().isNotBlank()

    fun getProfileName(): String = getString(EXTRA_NAME_KEY, "")

    fun getProfileAvatarUrl(): String = getString(EXTRA_TEXT_KEY, "")

    /** Signed in with the account whose name the profile load saved as the channel text. */
    fun isAccountLogin(): Boolean = getAccountName().isNotBlank()

    fun getAccountName(): String = getString(CHANNEL_TEXT_KEY, "")

    // Ids of the local IM messages kept per cp relation, so later updates can find them.
    fun saveCpMsgId(cpId: Int, msgId: String?) = putString(CP_MSG_KEY + cpId, msgId)

    fun saveCourtingMsgId(cpId: Int, msgId: String?) = putString(COURTING_MSG_KEY + cpId, msgId)

    fun getCourtingMsgId(cpId: Int): String = getString(COURTING_MSG_KEY + cpId, "")

    fun saveDisconnectMsgId(cpId: Int, msgId: String?) = putString(DISCONNECT_MSG_KEY + cpId, msgId)

    fun getDisconnectMsgId(cpId: Int): String = getString(DISCONNECT_MSG_KEY + cpId, "")

    /** True once the given birthday has been asked about before; the first call marks it shown. */
    fun isBirthdayShown(birthdayId: Int): Boolean {
        val shown = getBoolean(BIRTHDAY_KEY + birthdayId, false)
        if (!shown) putBoolean(BIRTHDAY_KEY + birthdayId, true)
        return shown
    }

    /** The popup shows at most once a day: not when today's date is the one stored. */
    fun canShowPopup(): Boolean =
        getString(POPUP_DATE_KEY, "") != TimeFormatter.formatMonthYear(System.currentTimeMillis())

    fun setPopupDate(date: String?) = putString(POPUP_DATE_KEY, date)

    fun canTrackRoom(roomId: Int): Boolean = !getBoolean(ROOM_TRACKED_KEY + roomId, false)

    fun canUntrackRoom(roomId: Int): Boolean = getBoolean(ROOM_TRACKED_KEY + roomId, false)

    fun markRoomTracked(roomId: Int) = putBoolean(ROOM_TRACKED_KEY + roomId, true)

    fun unmarkRoomTracked(roomId: Int) = putBoolean(ROOM_TRACKED_KEY + roomId, false)

    fun isRoomAnimHidden(): Boolean = getBoolean(ROOM_ANIM_HIDDEN_KEY, false)

    fun setRoomAnimHidden(hidden: Boolean) = putBoolean(ROOM_ANIM_HIDDEN_KEY, hidden)

    fun isCarAnimHidden(): Boolean = getBoolean(CAR_ANIM_HIDDEN_KEY, false)

    fun setCarAnimHidden(hidden: Boolean) = putBoolean(CAR_ANIM_HIDDEN_KEY, hidden)

    fun isGiftAnimHidden(): Boolean = getBoolean(GIFT_ANIM_HIDDEN_KEY, false)

    fun setGiftAnimHidden(hidden: Boolean) = putBoolean(GIFT_ANIM_HIDDEN_KEY, hidden)

    /** The number of official notices last shown to the user (0 once they were read). */
    fun setSettingsShown(count: Int) = putInt(NOTICE_SHOWN_KEY, count)

    companion object {
        private const val PROFILE_KEY = "profile_json"
        private const val FACEBOOK_FIELD = "facebook_id"
        private const val PHONE_KEY = "bound_phone"
        private const val SOUND_KEY = "msg_sound"
        private const val VIBRATE_KEY = "msg_vibrate"
        private const val ENABLED_KEY = "enabled"
        private const val FOLLOW_KEY = "follow"
        private const val REMOTE_TEXT_KEY = "remote_text"
        private const val REMOTE_FLAG_KEY = "remote_flag"
        private const val REMOTE_SWITCH_KEY = "remote_switch"
        private const val REMOTE_OPTION_KEY = "remote_option"
        private const val CHANNEL_TEXT_KEY = "channel_text"
        private const val CHANNEL_NUMBER_KEY = "channel_number"
        private const val EXTRA_TEXT_KEY = "extra_text"
        private const val EXTRA_NAME_KEY = "extra_name"
        private const val CP_MSG_KEY = "cp_msg_"
        private const val COURTING_MSG_KEY = "courting_msg_"
        private const val DISCONNECT_MSG_KEY = "disconnect_msg_"
        private const val BIRTHDAY_KEY = "birthday_shown_"
        private const val POPUP_DATE_KEY = "popup_date"
        private const val ROOM_TRACKED_KEY = "room_tracked_"
        private const val ROOM_ANIM_HIDDEN_KEY = "room_anim_hidden"
        private const val CAR_ANIM_HIDDEN_KEY = "car_anim_hidden"
        private const val GIFT_ANIM_HIDDEN_KEY = "gift_anim_hidden"
        private const val NOTICE_SHOWN_KEY = "notice_shown"

        @get:JvmName("sharedInstance")
        private val instance: UserPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserPrefs(Strategycentertadvappinfo.getInstance())
        }

        @JvmStatic
        fun getInstance(): UserPrefs = instance

        @JvmField
        val holder: Supplier<UserPrefs> = Supplier { instance }
    }
}

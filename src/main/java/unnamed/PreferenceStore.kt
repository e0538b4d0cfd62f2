package unnamed

import android.content.Context
import selraren.greater.safely.Strategycentertadvappinfo

/** The app's general settings that outlive a run: fetch times, counters, the last notice day. */
class PreferenceStore(context: Context) : BasePreferences(context) {

    override fun getStoreName(): String = "preference_store"

    /** The day (as TimeFormatter.formatDayOnly writes it) the notice tip was last shown; null when never. */
    var account: String?
        get() = getString(NOTICE_DAY_KEY, "").ifEmpty { null }
        set(value) = putString(NOTICE_DAY_KEY, value)

    /** Whether the party dress-up tips are still to be shown: true until the first visit clears it. */
    fun isShowDressUpTips(): Boolean = getBoolean("show_dress_up_tips", true)

    fun setShowDressUpTips(show: Boolean) = putBoolean("show_dress_up_tips", show)

    /** Whether the settings row still shows its "new" tip; the Me page clears it when settings open (a key of our own). */
    fun setShowNewTip(show: Boolean) = putBoolean("show_new_tip", show)
    /** Clears the update flag once the birthday rewards are received (BirthdayTipDialog). */
    fun clearUpdateFlag() = putBoolean("update_flag", false)
    /** True once a day: the first call of a day notes the day, so the room's event notice guide shows once. */
    fun shouldShowActNotice(): Boolean {
        val today = TimeFormatter.formatDayOnly(System.currentTimeMillis())
        if (getString(ACT_NOTICE_DAY_KEY, "") == today) return false
        putString(ACT_NOTICE_DAY_KEY, today)
        return true
    }

    companion object {
        private const val NOTICE_DAY_KEY = "notice_day"
        private const val ACT_NOTICE_DAY_KEY = "act_notice_day"

        @get:JvmName("sharedInstance")
        private val instance: PreferenceStore by lazy { PreferenceStore(Strategycentertadvappinfo.getInstance()) }

        @JvmStatic
        fun getInstance(): PreferenceStore = instance
    }
}

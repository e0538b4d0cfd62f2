package unnamed

/**
 * The room guides the signed-in user has seen (RoomSeatController.showFirstGiftDesc), kept in the
 * user's own settings (UserPrefs) under keys only this class writes and reads.
 */
class GuideRecord private constructor(private val prefs: UserPrefs) {
    /** True only the first time it is asked: the gift hint is then marked as shown. */
    fun checkGiftDescFirstShow(): Boolean {
        if (prefs.getBoolean(GIFT_DESC_KEY, false)) {
            return false
        }
        prefs.putBoolean(GIFT_DESC_KEY, true)
        return true
    }

    companion object {
        private const val GIFT_DESC_KEY = "guide_gift_desc_shown"

        /** The signed-in user's record; null while no user is signed in. */
        @JvmStatic
        fun load(): GuideRecord? {
            val prefs = UserPrefs.getInstance()
            prefs.refresh()
            return if (prefs.isLoggedOut()) null else GuideRecord(prefs)
        }
    }
}

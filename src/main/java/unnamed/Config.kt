package unnamed

/**
 * The app's storage names: the settings stores' file name part and key prefix (SettingsStore),
 * and the folder that the app's cache paths hang under (FileCache).
 */
object Config {
    const val STORE_NAME_PART = "sak.ipa.rty"
    const val KEY_PREFIX = "sak.ipa.rty."

    @JvmField
    val appDirName = "sak.ipa.rty"
}

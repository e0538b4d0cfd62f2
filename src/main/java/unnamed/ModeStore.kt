package unnamed

/**
 * Holds the options of the last mini game opened in mode 6; any other mode clears them.
 */
object ModeStore {
    @JvmStatic
    var options: ConfigOptions? = null
        private set

    @JvmStatic
    fun record(value: ConfigOptions?) {
        options = value
    }
}

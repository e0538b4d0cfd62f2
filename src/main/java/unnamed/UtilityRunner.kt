package unnamed

/**
 * The two runs the presets' first and second actions start (see PresetsKt).
 */
interface UtilityRunner {
    fun runDefault()

    fun runNotify()
}

package unnamed

object ConfigFactory2 {

    /**
     * The default is built frozen, unlike of(), which builds an unfrozen instance.
     */
    fun createDefault(): Preferences = MutablePreferences(frozen = true)

    fun of(vararg pairs: Preferences.KeyValueHolder<*>): MutablePreferences {
        return MutablePreferences(frozen = false).apply { putAll(*pairs) }
    }

}

/*
 * Collects the fields of an InfoImpl and hands them to its constructor in build. The ids and
 * timeout start at the unset values from IdDefaults or DurationDefaults. holder and callbackHolder
 * are read-only and have no setter, so they can only come from the constructor.
 */
package unnamed

/**
 * build的时候构建Info对象
 */
class InfoBuilder(
    @JvmField var primaryId: Long = IdDefaults.unset(),
    @JvmField var secondaryId: Long = DurationDefaults.unset(),
    @JvmField var firstOption: Dispatcher? = null,
    @JvmField var secondOption: Priority? = null,
    @JvmField var thirdOption: Mode? = null,
    
    @JvmField val holder: Resolvable? = null,
    @JvmField var label: String? = null,
    
    @JvmField var timeoutMs: Long = DurationDefaults.unset(),
    @JvmField var token: ShiftOption? = null,
    @JvmField var provider: ProviderOption? = null,
    @JvmField val callbackHolder: CallbackHolder? = null,
    
    @JvmField var lastUpdate: Long = IdDefaults.unset(),
    @JvmField var config: ConfigOption? = null,
    @JvmField var extra: ExtraOption? = null
) {
    
    /**
     * Setters only assign and check nothing, so unset values pass through to build.
     */
    fun setLastUpdate(value: Long) {
        lastUpdate = value
    }
    
    fun setToken(value: ShiftOption?) {
        token = value
    }
    
    fun setPrimaryId(value: Long) {
        primaryId = value
    }
    
    fun setLabel(value: String?) {
        label = value
    }
    
    fun setSecondaryId(value: Long) {
        secondaryId = value
    }
    
    fun setSecondOption(value: Priority?) {
        secondOption = value
    }
    
    fun setThirdOption(value: Mode?) {
        thirdOption = value
    }
    
    fun setFirstOption(value: Dispatcher?) {
        firstOption = value
    }
    
    fun setTimeoutMs(value: Long) {
        timeoutMs = value
    }
    
    fun setExtra(value: ExtraOption?) {
        extra = value
    }
    
    fun setConfig(value: ConfigOption?) {
        config = value
    }
    
    fun setProvider(value: ProviderOption?) {
        provider = value
    }
    
    /**
     * Passes the current values in constructor order. The builder keeps its state, so calling
     * build again after more setters yields another InfoImpl with the changes.
     */
    fun build(): InfoImpl {
        return InfoImpl(primaryId, secondaryId, firstOption, secondOption, thirdOption, holder, label, timeoutMs, token, provider, callbackHolder, lastUpdate, config, extra)
    }
}

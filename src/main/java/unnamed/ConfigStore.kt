/*
 * Keeps app settings and one-shot flags in a preferences store. Every key and the store name are
 * produced through StringResolver.decode when the class loads. Reads and writes go through the
 * BasePreferences helpers getBoolean, putBoolean, getString and putString. Each consume method
 * reads a flag that defaults to true and then writes false, so only the first call returns true.
 * One lazily built instance, created from the context Strategycentertadvappinfo supplies, is
 * shared through getInstance.
 */
package unnamed

import android.content.Context
import android.util.Log

import selraren.greater.safely.Strategycentertadvappinfo

class ConfigStore(context: Context) : BasePreferences(context) {
    fun setEnabled(value: Boolean) = putBoolean(enabledKey, value)

    /**
     * The backing store's name reaches BasePreferences through this override as decoded text.
     */
    override fun getStoreName(): String = StringResolver.decode("FxI0XhwSDUcR=")

    /**
     * Reads true until setEnabled stores false.
     */
    fun isEnabled(): Boolean = getBoolean(enabledKey, true)

    /**
     * Like isEnabled, reads true until setActive stores false.
     */
    fun isActive(): Boolean = getBoolean(activeKey, true)

    /**
     * With no stored token the decoded default comes back, though the declared type still allows
     * null.
     */
    fun getToken(): String? = getString(tokenKey, StringResolver.decode("Qw==="))

    fun setToken(value: String?) = putString(tokenKey, value)

    fun setActive(value: Boolean) = putBoolean(activeKey, value)

    // Returns the flag and clears it, so it reads true only once.
    fun consumeLaunchFlag(): Boolean {
        val result = getBoolean(launchFlag, true)
        putBoolean(launchFlag, false)
        return result
    }

    // Returns the flag and clears it, so it reads true only once.
    fun consumeRetryFlag(): Boolean {
        val result = getBoolean(retryFlag, true)
        putBoolean(retryFlag, false)
        return result
    }

    // Returns the flag and clears it, so it reads true only once.
    fun consumeResumeFlag(): Boolean {
        val result = getBoolean(resumeFlag, true)
        putBoolean(resumeFlag, false)
        return result
    }

    // Returns the flag and clears it, so it reads true only once.
    fun consumeShownFlag(): Boolean {
        val result = getBoolean(shownFlag, true)
        putBoolean(shownFlag, false)
        return result
    }

    /**
     * Stays true until resetPending writes false.
     */
    fun isPending(): Boolean = getBoolean(pendingKey, true)

    /**
     * A missing or null account comes back as an empty string through orEmpty.
     */
    fun getAccount(): String = getString(accountKey, "").orEmpty()

    fun setAccount(value: String?) = putString(accountKey, value)

    fun resetPending() = putBoolean(pendingKey, false)

    /**
     * Adds both fixed steps to the response time and logs the sum; a 250 ms response gives 400 +
     * 300 + 250 = 950 ms.
     */
    fun scheduleAfter(responseTime: Long): Long {
        val baseDelay = baseDelayMillis
        val retryStep = retryStepMillis
        val totalDelay = baseDelay + retryStep + responseTime
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delayMillis: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMillis))
    }

    /**
     * Fixed at 400 ms, and no method in this class reassigns it.
     */
    private var baseDelayMillis = 400L

    /**
     * Fixed at 300 ms, and added to every delay that scheduleAfter returns.
     */
    private var retryStepMillis = 300L

    companion object {
        @JvmField
        val enabledKey = StringResolver.decode("GAQScQ8ZE10GKx8cDQdBHg===")

        @JvmField
        val activeKey = StringResolver.decode("HQQccRwDBFwtBBgQCg===")

        @JvmField
        val tokenKey = StringResolver.decode("HQ4fRwoVPkscFRsfBA9xChgETRkrHRIVDg===")

        @JvmField
        val launchFlag = StringResolver.decode("AQ4EQzYRAlotGhYsEh9PGwQ==")

        @JvmField
        val retryFlag = StringResolver.decode("GAQScRsfDkMtFRoHCB1HDAM+Sh0A=")

        @JvmField
        val resumeFlag = StringResolver.decode("AQ4EQzYWCFwBACYUCA1a=")

        @JvmField
        val shownFlag = StringResolver.decode("AQ4EQzYWCFwBACYUCA1aNiQgbA===")

        @JvmField
        val pendingKey = StringResolver.decode("AQ4EQzYUE08FKx4aBx9xHREG=")

        @JvmField
        val accountKey = StringResolver.decode("BA4ZSjYbBFc==")

        @JvmField
        val featureKey = StringResolver.decode("GAQScR8RDVsXByYdAAZL=")

        @JvmField
        val versionKey = StringResolver.decode("GAQScQ8RAkstEhAfBDRACB0E=")

        init {
            StringResolver.decode("AAAdSzYYDlotBxwSEwhG=")
            StringResolver.decode("GAQScQ4ZB1otEhAfBDRACB0E=")
            StringResolver.decode("GAQScRsfDkMtABEWDA5xDR8V=")
            StringResolver.decode("PxgZRwoDMUcRKw===")
            StringResolver.decode("AQ4EQzYUE08FKx4aBx8==")
            StringResolver.decode("Gg8fRwQRAlctARcfDghF=")
            StringResolver.decode("FQgZXR0vEkYdAyYVAAhLWxYATRc==")
        }

        /**
         * Built once on first access under a lock, and seen from Java as sharedInstance.
         */
        @get:JvmName("sharedInstance")
        private val instance: ConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfigStore(Strategycentertadvappinfo.getContext()) }

        @JvmStatic
        fun getInstance(): ConfigStore = instance
    }
}

/*
 * Serves as the process-wide Application object, holding its own reference in the companion and
 * state that any caller reads through static accessors. onCreate runs the bootstrap in every
 * process, but only the main process goes on to set up density scaling, register the lifecycle
 * listener and refresh the language. The listener counts started activities to keep inForeground
 * current, starts the pending launch screen when the app comes back to the foreground, and
 * reapplies the stored language. On every resume it calls ensureServiceBinder off the main thread,
 * and ServiceConnectionImpl fills serviceBinder asynchronously. Most companion flags are just
 * appState == 1 or limitedMode under different names.
 */
package selraren.greater.safely

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import com.tencent.bugly.crashreport.CrashReport

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import selraren.greater.safely.tgpa.Gpropicpredownloadservice

import unnamed.AccountManager2
import unnamed.ActivityRouter
import unnamed.AppBootstrap
import unnamed.AppProcessInfo
import unnamed.BaseContextHook
import unnamed.BootstrapOptions
import unnamed.DensityScaler
import unnamed.ExecutorUtils
import unnamed.GiftPrefs
import unnamed.InfoCache
import unnamed.LocaleUtil
import unnamed.Logger2
import unnamed.StringFormatter
import unnamed.StringDecoder
import unnamed.StringResolver
import unnamed.NetworkUtils
import unnamed.TextAppender

class Strategycentertadvappinfo : Application() {

    /** 1 is the default environment (isDefaultEnv); the server's config and login answer set it. */
    @JvmField
    var appState: Int = 1

    /**
     * Assigning here makes the companion reference usable from construction on, before
     * attachBaseContext and onCreate; onCreate assigns the same object again.
     */
    init {
        app = this
    }

    /**
     * Becomes true when startedActivities rises from zero and false when it falls back to zero;
     * only the lifecycle listener and setInForeground change it.
     */
    private var inForeground = false

    /**
     * Lazy, so getLifecycleCallbacks always hands back the one listener instance.
     */
    private val lazyLifecycle = lazy { ActivityLifecycleListener(this) }

    /**
     * computeDelay adds both delays to any base: for a base of 1000 the result is 1000 + 300 + 400
     * = 1700.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    var pendingIntent: Intent? = null
        set(p) {
            // Only a non-null intent goes to the logger, which builds nothing, and then the value
            // is stored; assigning null just clears it.
            p?.let { logMessage { "${StringResolver.decode("AAQfaQwkFEc7Gg0WDx8==")}${p.dataString}" } }
            field = p
        }

    /**
     * Read and reset by onActivityStarted when the started count is zero. Resetting it before
     * starting the activity makes the launch happen once per set.
     */
    var pendingLaunch = false

    // The screen, and the intent carrying the login's extras, that the first login of this run
    // leads to; empty until then.
    private var launchTarget: String? = null
    private var launchIntent: Intent? = null

    fun launchTarget(): String? = launchTarget

    fun updateLaunchTarget(target: String) {
        launchTarget = target
    }

    fun launchIntent(): Intent? = launchIntent

    fun updateLaunchIntent(intent: Intent) {
        launchIntent = intent
    }
    var channelId: String? = null
    /**
     * An empty value means not loaded. getCachedToken reads preferences again whenever it is
     * empty.
     */
    private var cachedToken: String = ""
    /**
     * Zero means unknown, and getUserId reloads from preferences while it stays zero.
     */
    private var storedUserId: Int = 0

    /** The signed-in user's id, as Kotlin callers read it (see getUserId). */
    val userId: Int
        @JvmName("userIdValue") get() = getUserId()
    @JvmField var language: String? = null
    @JvmField var region: String? = null

    private var serviceMode = 0
    private var serviceBinder: Gpropicpredownloadservice.LocalBinder? = null
    /**
     * Set true only by a successful onServiceConnected. Cleared on disconnect or by
     * unbindTrackingService.
     */
    private var serviceBound = false
    private var startedActivities = 0
    /**
     * A single instance, so unbindService receives the same connection object that bindService
     * registered.
     */
    private val connection = ServiceConnectionImpl()

    fun setServiceMode(mode: Int) {
        serviceMode = mode
    }

    fun getServiceMode(): Int {
        return serviceMode
    }

    /**
     * Android destroys a started service only once no client is bound, so while serviceBound is
     * true the service keeps running after this call.
     */
    fun stopTrackingService() {
        val intent = Intent(this, Gpropicpredownloadservice::class.java)
        try {
            stopService(intent)
        } catch (e: Exception) {
            logMessage { StringResolver.format("ABUEXjoVE1gbFxxTJDNtLCA1Zz06WVJBSw4AFxRPHBUmUFBNHw===", e) }
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless bound. The flags are cleared even when unbindService throws, so the next
     * ensureServiceBinder starts a fresh start-and-bind.
     */
    fun unbindTrackingService() {
        if (serviceBound) {
            try {
                unbindService(connection)
            } catch (e: Exception) {
                logMessage { StringResolver.format("Bg8JRwcUMksAAhAQBEtrMTMkfiY9Nj1BSg5JUAhJBxUXEj5IH09B=", e) }
                e.printStackTrace()
            }
            serviceBound = false
            serviceBinder = null
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super, so the hook sees the base context already attached.
        BaseContextHook.attach(this)
    }

    /**
     * A configuration change such as a system locale switch would otherwise replace the app's
     * chosen language. A blank stored language leaves the new configuration as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val language = AccountManager2.getLanguage2(true)
        if (!StringFormatter.isBlank(language)) {
            LocaleUtil.applyLanguage(
                this,
                language, LocaleUtil.getLocale(this)
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // Runs in every process of the app, before the process check below.
        AppBootstrap.setup(BootstrapOptions(4))
        // Only the process whose name equals the package name continues. Other processes skip
        // density scaling, the lifecycle listener and language refresh.
        if (packageName != AppProcessInfo.getProcessName()) {
            return
        }

        DensityScaler.init(this, 375f)
        registerActivityLifecycleCallbacks(getLifecycleCallbacks())

        AccountManager2.refreshLanguage()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Clears InfoCache at every trim level, but only in the main process. Any exception is printed
     * and swallowed.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            if (packageName != AppProcessInfo.getProcessName()) {
                return
            }

            InfoCache.getInstance().clearCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Verbose logging is switched off: the message is never built.
    private fun logMessage(messageProvider: () -> String) {
    }

    /**
     * Binding is asynchronous, so the first call with no binder starts the bind and still returns
     * null. The binder is available once onServiceConnected has run. The lifecycle listener calls
     * this on every resume, so a failed bind is retried then.
     */
    fun ensureServiceBinder(): Gpropicpredownloadservice.LocalBinder? {
        logMessage {
            "${StringResolver.decode("FAQffQwCF0cREVkeMg5cHxkCS1IdClMPHkIFUA===")}${serviceBinder == null}${StringResolver.decode("Uww4SxsGCE0XNxYdDw5NHRUFDg===")}${serviceBound}"
        }
        if (serviceBinder == null) {
            startAndBindService()
        }
        return serviceBinder
    }

    /**
     * Starts the service before binding so that it stays up as a started service after the binding
     * ends. BIND_AUTO_CREATE creates it if it is not running. An exception from either call is
     * printed and leaves serviceBinder null.
     */
    private fun startAndBindService() {
        Logger2.debug(tag, StringResolver.decode("WUtBBENaSwRYXlNZS0EEQ1pLBFheU1kOG0sHUBJLAAIQEARBBENaSwRYXlNZS0EEQ1pLBFhe="))
        val intent = Intent(this, Gpropicpredownloadservice::class.java)
        intent.putExtra(
            StringResolver.decode("EA4PSw==="),
            1.toByte()
        )
        intent.setPackage(packageName)
        try {
            startService(intent)
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lazy load: when the field is empty it reads GiftPrefs, with null becoming "". If that is
     * empty too it logs a warning and returns "", and the next call reads preferences again.
     */
    fun getCachedToken(): String {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = GiftPrefs.instance.loadToken().orEmpty()
            if (TextUtils.isEmpty(cachedToken)) {
                Logger2.warn(tag, StringResolver.decode("Bw4ASwdQCEBSFQkDDQJNCAQIQRxUEABBBVsFHE0OERwcEApLTxkADUcRFQ0aDgU=="))
            }
        }
        return cachedToken
    }

    /**
     * Stores the token in memory only; no write to GiftPrefs happens here. Passing "" makes the
     * next getCachedToken reload from preferences.
     */
    fun setCachedToken(token: String) {
        cachedToken = token
    }

    // Context has a hidden getUserId of the same form; this one is the app's own, as before.
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun getUserId(): Int {
        // Same pattern as the token: 0 triggers a preferences read, and a stored 0 logs a warning
        // and is retried on every later call.
        if (storedUserId == 0) {
            storedUserId = GiftPrefs.instance.loadUserId()
            if (storedUserId == 0) {
                Logger2.warn(
                    tag,
                    StringResolver.decode("BggPDgAeQU8CBBUaAgpaAB8PDhsHWUNNS00BFQJFUhUJAw0CTQgECEEc=")
                )
            }
        }
        return storedUserId
    }

    /**
     * Also tags crash reports with the id as a decimal string, so setUserId(42) reports "42".
     * Nothing is persisted to GiftPrefs here.
     */
    fun setUserId(userId: Int) {
        this.storedUserId = userId
        CrashReport.setUserId(userId.toString())
    }

    fun isInForeground(): Boolean {
        return inForeground
    }

    /** Whether queued dialogs must wait: while the app is in the background none is shown. */
    fun isBlocking(): Boolean = !inForeground

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }

    private fun getLifecycleCallbacks(): ActivityLifecycleListener {
        return lazyLifecycle.value
    }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM=="
        , delay))
    }

    /**
     * Logs and returns base plus both delays; with the defaults, computeDelay(0) gives 700.
     */
    fun computeDelay(base: Long): Long {
        val total = base + baseDelay + extraDelay
        logDelay(total)
        return total
    }

    /**
     * Holds the application explicitly because it is a nested class, not an inner one, and updates
     * its counters and flags.
     */
    class ActivityLifecycleListener(
        private val app: Strategycentertadvappinfo
    ) : Application.ActivityLifecycleCallbacks {

        /**
         * Every activity is tracked, but EmojiviewmodelActivity returns before any language is
         * applied. The others get the default locale's language.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityRouter.trackActivity(activity)
            if (activity is EmojiviewmodelActivity) return
            val language: String = LocaleUtil.getDefaultLocale().language
            val locale = LocaleUtil.getLocale(activity)
            LocaleUtil.applyLanguage(
                activity,
                language, LocaleUtil.getLocale(activity)
            )
            app.logMessage {
                buildString {
                    append(StringResolver.decode("XkxGA0RdTANfWQ===")).append(activity.javaClass.canonicalName)
                    append(StringResolver.decode("XkxGA0RdDkAxBhwSFQ4DRF0NTxwTDBIGDhM=="))
                    TextAppender.appendPair(this, language, "X0EKTR0ZF0cGDTUSDwxbCBcEEw===")
                    append(locale.language)
                }
            }
        }

        /**
         * For a finishing activity, untrackActivity may already have run in onActivityPaused and
         * onActivityStopped, so the router can see up to three untracks for one activity.
         */
        override fun onActivityDestroyed(activity: Activity) {
            ActivityRouter.untrackActivity(activity)
            app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkA2EQoHEwRXRF1MA19ZVF5M=")}" }
        }

        /**
         * Untracks early only when the activity is finishing; an activity that is merely paused
         * stays tracked.
         */
        override fun onActivityPaused(activity: Activity) {
            if (activity.isFinishing) {
                ActivityRouter.untrackActivity(activity)
            }
            app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAiFQwABEYDRF1MA19ZVA===")}" }
        }

        /**
         * When a stored language exists, it is applied to the resumed activity and also to the
         * application context with the default locale.
         */
        override fun onActivityResumed(activity: Activity) {
            app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAgEQoGDA4DRF1MA19ZVF4==")}" }
            val language = AccountManager2.getLanguage2(true)
            if (!StringFormatter.isBlank(language)) {
                LocaleUtil.applyLanguage(
                    activity,
                    language,
                    LocaleUtil.getLocale(activity)
                )
                val locale = LocaleUtil.getDefaultLocale()
                LocaleUtil.applyLanguage(
                    getInstanceChecked(),
                    language, locale
                )
            }

            // Runs on a cached executor so the start-and-bind calls never block the resumed
            // activity.
            ExecutorUtils.executeOnCachedExecutor { app.ensureServiceBinder() }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            app.logMessage {
                "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAhFQ8WKAVdHREPTRcnDRIVDgNEXUwDX1lUXg===")}"
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // The check comes before the increment, so a zero count here marks the move from
            // background to foreground.
            if (app.startedActivities == 0) {
                app.setInForeground(true)
                app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAhABgBFUYDRF1MA19ZVF5MRgNEXUwDX1kYAxFLRxpQB0EAER4BDh5ADV1MA19ZVF5MRgNEXQ===")}" }
                if (app.pendingLaunch) {
                    app.pendingLaunch = false
                    val intent: Intent = Intent(
                        app,
                        PanspaceinfocellActivity::class.java
                    )
                    // NEW_TASK is needed because the start comes from the application context.
                    // With CLEAR_TASK, the existing task is cleared and the launched activity
                    // becomes its root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                }
            } else {
                app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAhABgBFUYDRF1MA19ZVA===")}" }
            }
            app.startedActivities++
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity.isFinishing) {
                ActivityRouter.untrackActivity(activity)
            }

            // Decrementing before the check makes zero mean the last visible activity has stopped,
            // which marks the app as in the background.
            app.startedActivities--
            if (app.startedActivities == 0) {
                app.setInForeground(false)
                app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAhABYDTEYDRF1MA19ZVF5MRgNEXUwDXxUJA0ECXUkSAE0ZEwscFAVKRF1MA19ZVF5MRgNE=")}" }
            } else {
                app.logMessage { "${StringResolver.decode("XkxGA0RdTANfWQ===")}${activity.javaClass.canonicalName}${StringResolver.decode("XkxGA0RdDkAhABYDTEYDRF1MA19Z=")}" }
            }
        }
    }

    /**
     * Inner, so the callbacks write the application's binder fields directly.
     */
    private inner class ServiceConnectionImpl : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            try {
                // A binder from a service in another process arrives as a proxy and fails this
                // cast. The catch then leaves serviceBound false and serviceBinder null.
                serviceBinder = binder as Gpropicpredownloadservice.LocalBinder
                serviceBound = true
                Logger2.info(tag, StringResolver.decode("IAQZWAATBA4RGxcdBAhaDBQ=="))
            } catch (e: ClassCastException) {
                Logger2.info(tag, StringResolver.format("IAQZWAATBA4xGBgAEihPGgQkVhERCQcIBEBJGQZbExoYLEJaCFg==", e))
                e.printStackTrace()
            }
        }

        /**
         * Called when the service's process goes away. Clearing both fields makes the next
         * ensureServiceBinder start and bind again.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            serviceBound = false
            serviceBinder = null
            Logger2.info(tag, StringResolver.decode("IAQZWAATBA4WHQoQDgVADBMVSxY=="))
        }
    }

    companion object {
        /**
         * Set by the init block of the single Application instance; read through
         * getInstanceChecked.
         */
        private lateinit var app: Strategycentertadvappinfo

        /** The application, under the property name Kotlin callers read. */
        val instance: Strategycentertadvappinfo
            @JvmName("instanceValue") get() = getInstanceChecked()

        /**
         * Starts true, and nothing in this class sets it false.
         */
        @JvmField var initialized = true

        /** Cleared when a login attempt ends. */
        var loginInProgress = false

        private val tag: String = StringResolver.decode("OgYeTwcRIF4CGBAQAB9HBh4==")
        @JvmField var sessionCount = 0

        @JvmStatic
        fun getInstance(): Strategycentertadvappinfo {
            return getInstanceChecked()
        }

        @JvmStatic
        fun requireInstance(): Strategycentertadvappinfo = getInstanceChecked()

        /** The [initialized] flag. */
        @JvmStatic
        fun isInitialized(): Boolean = initialized

        /** The application as the context that callers read resources through. */
        @JvmStatic
        fun getContext(): Context = getInstanceChecked()

        /**
         * Throws with a fixed message instead of the bare lateinit error if code asks for the
         * instance before the Application object has been constructed.
         */
        private fun getInstanceChecked(): Strategycentertadvappinfo {
            if (!::app.isInitialized) {
                throw UninitializedPropertyAccessException("iguanaApplication")
            }
            return app
        }

        /**
         * True only when appState equals 1. Most flags below return this same value.
         */
        @JvmStatic
        val isDefaultEnv: Boolean
            get() = getInstanceChecked().appState == 1

        /**
         * Uses StringDecoder's instance, not the StringResolver used for the literals in this
         * class.
         */
        @JvmStatic
        fun decodeString(value: String): String = decodeText(value)

        @JvmStatic
        private fun decodeText(value: String): String = StringDecoder.instance.decode(value)

        @JvmStatic
        fun getTag(): String {
            return tag
        }

        /** Requests go out as signed JSON bodies in the default environment (as App.enableSign). */
        @JvmStatic
        fun isSignedMode(): Boolean = isDefaultEnv

        /** Signed-in calls (signed bodies) are made in the default environment, as MainApplication.isLoggedIn. */
        @JvmStatic
        fun isLoggedIn(): Boolean = isDefaultEnv

        /** Limited mode: games, ads and invites stay off. Off unless the app turns it on. */
        @JvmStatic
        var limitedMode: Boolean = false

        /**
         * isLimitedMode, isDownloadDisabled and isStarted all return the same limitedMode field,
         * so setting it changes all three at once.
         */
        @JvmStatic
        fun isLimitedMode(): Boolean = limitedMode

        /** Saving media is off in limited mode. */
        @JvmStatic
        fun isDownloadDisabled(): Boolean = limitedMode

        /** Limited mode, under the name the invite status uses. */
        @JvmStatic
        fun isStarted(): Boolean = limitedMode

        /** The signed path is ready in the default environment (as isSignedMode). */
        @JvmStatic
        fun isReady(): Boolean = isDefaultEnv

        /** The application, as the context toasts and services use. */
        @JvmStatic
        fun getAppContext(): Context = getInstanceChecked()

        /** Room effects are held back while the app is not in the foreground. */
        @JvmStatic
        fun isSuppressed(): Boolean = !getInstanceChecked().isInForeground()

        /** Web pages are not cached outside the default environment. */
        @JvmStatic
        fun isNoCacheMode(): Boolean = !isDefaultEnv

        /** The signed-body path (as isSignedMode), under the names other callers ask it by. */
        @JvmStatic
        fun isEnabled(): Boolean = isDefaultEnv

        /**
         * Like isEnabled, this and the next four functions all return isDefaultEnv, so changing
         * appState switches them together.
         */
        @JvmStatic
        fun isFeatureEnabled(): Boolean = isDefaultEnv

        @JvmStatic
        fun useAlternateRequest(): Boolean = isDefaultEnv

        @JvmStatic
        fun useNewApi(): Boolean = isDefaultEnv

        @JvmStatic
        fun useWrappedParams(): Boolean = isDefaultEnv

        /** Params go out wrapped (signed JSON bodies) in the default environment, as isSignedMode. */
        @JvmStatic
        fun isParamWrapEnabled(): Boolean = isDefaultEnv

        @JvmStatic
        fun isParamEncodingEnabled(): Boolean = isDefaultEnv

        /**
         * Delegates to NetworkUtils; nothing about connectivity is cached here.
         */
        @JvmStatic
        fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()

        /** The application, as the context colours are read through. */
        val strategycenterInstance: Strategycentertadvappinfo
            get() = getInstanceChecked()
    }




}

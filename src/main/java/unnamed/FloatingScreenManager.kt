/*
 * Queues floating banner items parsed from JSON pushes and hands them, one at a time, to the
 * banner view owned by FloatingBannerHost while the app is in the foreground. showFloating filters
 * each push, then showFloatingScreen wraps every item in a task on an unlimited channel that one
 * coroutine runs in send order, so changes to pendingQueue from those tasks happen in sequence.
 * Activity lifecycle callbacks keep a weak reference to the resumed activity and call
 * checkExecuteNext, which polls one item and enqueues it on the main thread. Flags persisted in
 * ConfigStore, together with a shown counter, decide when banners are cleared and when the close
 * tip appears.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.presponse.documents.rotating.finders.FloatingBannerView
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import org.json.JSONObject

object FloatingScreenManager {
    /**
     * Both keys are decoded once, when the object initialises; prefKeyEnabled holds the feature
     * switch and prefKeyMode holds the close-tip flag.
     */
    private val prefKeyEnabled = StringResolver.decode("OCQycSAjPmE8OCAsMyRhJC8nYj01LTovLHE6MzNrNzo==")
    private val prefKeyMode = StringResolver.decode("OCQycTwjJHwtPSosLiVrOjUtaC0nNTolLnEmJTVxITcrNiQl=")

    /**
     * Weak so that a finished activity can still be collected; every reader must handle get()
     * returning null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * With unlimited capacity, send never suspends; the single loop started in init runs the tasks
     * strictly in the order they were sent.
     */
    private val channel by lazy {
        Channel<suspend CoroutineScope.() -> Unit>(Channel.UNLIMITED)
    }

    /**
     * SupervisorJob stops a failing child launched here from cancelling the scope and its other
     * children.
     */
    private val coroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * 30 000 ms, the length of the window opened by disableShortTimeAndClearScreen.
     */
    private val delayMillis by lazy { 30 * 1000L }

    private val configManager by lazy {
        FloatingBannerHost.getInstance()
    }

    /**
     * Set while a PanspaceinfocellActivity is resumed and not yet destroyed; showFloating drops
     * every push while it is false.
     */
    private var panspaceVisible = false

    private var closeTipPending = false

    /**
     * True only inside the 30-second window; checkExecuteNext clears the queue while it is set.
     */
    private var shortTimeDisabled = false

    /**
     * While true, shown banners are not counted and showCloseTipView does nothing.
     */
    private var closeTipShowing = false

    /**
     * Counts banners handed to the view; reset to 0 whenever the close tip is shown.
     */
    private var floatingShownCount = 0

    private val isCloseTipPending: Boolean get() = closeTipPending

    private val isShortTimeDisabled: Boolean get() = shortTimeDisabled

    private val isSuppressed: Boolean
        get() = false

    /**
     * showCloseTipView compares against this value: after 20 counted banners the next call shows
     * the tip and resets the count to 0.
     */
    private val maxShownCount by lazy { 20 }

    @JvmStatic
    val isFeatureOn: Boolean
        get() = featureEnabled

    private val isCloseTipShowing: Boolean get() = closeTipShowing


    /**
     * Thread-safe, because channel tasks and checkExecuteNext launches use it from different
     * Default threads.
     */
    private val pendingQueue by lazy {
        LinkedBlockingQueue<FloatingBannerView.BannerItem>()
    }

    private var featureEnabled = false

    init {
        val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // The visibility flag and the activity reference are set before checkExecuteNext, so a
            // waiting item can show on the screen that has just resumed.
            override fun onActivityResumed(activity: Activity) {
                if (activity is PanspaceinfocellActivity) setPanspaceVisible(true)
                configManager.onActivityResumed(activity)
                setCurrentActivityRef(WeakReference(activity))
                checkExecuteNext()
            }

            override fun onActivityPaused(activity: Activity) {
                configManager.onActivityPaused(activity)
                configManager.refresh()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // Only destruction clears the flag; pausing the activity leaves it true.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PanspaceinfocellActivity) {
                    setPanspaceVisible(false)
                }
            }
        }

        ActionRouter.get().loadFans()

        // Restores the persisted values off the main thread; restoreFeatureEnabled neither writes
        // the value back nor reports it.
        coroutineScope.launch {
            restoreFeatureEnabled(ConfigStore.getInstance().getBoolean(prefKeyEnabled, false))
            setCloseTipShowing(
                ConfigStore.getInstance()
                    .getBoolean(prefKeyMode, false)
            )
            // activityStack is read on the main thread; this covers a PanspaceinfocellActivity
            // that resumed before the callbacks were registered.
            withContext(Dispatchers.Main) {
                val isPanspaceOnForeground = ActivityRouter.activityStack.any { it is PanspaceinfocellActivity }
                if (isPanspaceOnForeground) {
                    setPanspaceVisible(isPanspaceOnForeground)
                }
            }
        }

        // Runs the queued floating-screen tasks one after another
        coroutineScope.launch {
            while (isActive) {
                // receive() returns the task and the trailing () runs it with this loop's scope as
                // receiver, so each task finishes before the next one is taken.
                channel.receive()()
            }
        }

        Strategycentertadvappinfo.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    @JvmStatic
    fun setFeatureEnabled(enabled: Boolean) {
        featureEnabled = enabled
        ConfigStore.getInstance().putBoolean(prefKeyEnabled, enabled)
        EventBuilder.TrackBuilder(StringResolver.decode("EhEbcRoEE0sTGRwBPhhZAAQCRg==="))
            .addParam(
                StringResolver.decode("GhI0QRkVDw==="),
                StringResolver.decode(if (enabled) "lt3r=" else "luTY=")
            )
            .build()
            .report()
    }

    private fun restoreFeatureEnabled(enabled: Boolean) {
        featureEnabled = enabled
    }

    @JvmStatic
    fun disableShortTimeAndClearScreen() {
        // A call made while the window is open does nothing, so the window is never extended;
        // closeTipShowing stays true and persisted after the window ends.
        coroutineScope.launch {
            if (!shortTimeDisabled) {
                setShortTimeDisabled(true)
                setCloseTipShowing(true)
                ConfigStore.getInstance().putBoolean(prefKeyMode, isCloseTipShowing)
                delay(delayMillis)
                setShortTimeDisabled(false)
            }
        }
    }

    @JvmStatic
    fun showFloating(json: JSONObject, scene: Int) {
        // Scene 15002 is parsed as a list and every other scene as a single item; a null result
        // from either parser adds nothing.
        coroutineScope.launch {
            if (!Strategycentertadvappinfo.getInstance()
                    .isInForeground() || !isPanspaceVisible() || Strategycentertadvappinfo.isDefaultEnv
            ) return@launch

            // This scene carries several items in one response
            if (scene == 15002) {
                FloatingBannerView.parseItems(scene, json, ActionRouter.get().mUserWhites)
                    ?.forEach { showFloatingItem(it) }
            } else {
                FloatingBannerView.parseItem2(scene, json, ActionRouter.get().mUserWhites)
                    ?.let { showFloatingItem(it) }
            }
        }
    }

    @JvmStatic
    private fun showFloatingScreen(item: FloatingBannerView.BannerItem?) {
        // Inside the task, an item that arrives when an activity is known, the queue is empty and
        // the host reports disabled triggers checkExecuteNext at once; in every other case it only
        // waits in the queue for a later call.
        coroutineScope.launch {
            channel.send {
                if (item == null) return@send

                if (getCurrentActivity() != null) {
                    if (pendingQueue.isEmpty() && !isConfigEnabled()) {
                        pendingQueue.offer(item)
                        checkExecuteNext()
                    } else {
                        pendingQueue.offer(item)
                    }
                } else {
                    // With no current activity, the top activity is passed to the host as if it
                    // had just resumed, so the queued item can still be shown.
                    pendingQueue.offer(item)
                    val activity = ActivityRouter.getTopActivity()
                    if (activity != null) {
                        configManager.onActivityResumed(activity)
                        setCurrentActivityRef(WeakReference(activity))
                        checkExecuteNext()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun showCloseTipView() {
        // Example: count 20 and tip not showing gives a reset to 0, the pending flag set, the tip
        // shown, and a dismissal after 3 seconds.
        coroutineScope.launch(Dispatchers.Main) {
            if (!isCloseTipShowing && getShownCount() >= maxShownCount) {
                setShownCount(0)
                setCloseTipPending(true)
                configManager.showCloseTip()
                withContext(Dispatchers.Default) {
                    delay(3 * 1000L)
                    hideCloseTipView()
                }
            }
        }
    }

    @JvmStatic
    fun hideCloseTipView() {
        coroutineScope.launch(Dispatchers.Main) {
            // The pending flag makes dismiss run once, even if the timer and another caller both
            // ask to hide.
            if (isCloseTipPending) {
                setCloseTipPending(false)
                configManager.dismiss()
            }
        }
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    private fun isPanspaceVisible(): Boolean = panspaceVisible

    private fun setPanspaceVisible(visible: Boolean) {
        panspaceVisible = visible
    }

    private fun setCurrentActivityRef(ref: WeakReference<Activity>?) {
        currentActivityRef = ref
    }

    @JvmStatic
    fun isDownloadActivityActive(): Boolean {
        // Also returns false once the referenced activity has been collected.
        val activity = currentActivityRef?.get() ?: return false
        return activity is Umusicstat_downloadActivity
    }

    private fun setCloseTipShowing(showing: Boolean) {
        closeTipShowing = showing
    }

    private fun setShortTimeDisabled(shortTimeDisabled: Boolean) {
        this.shortTimeDisabled = shortTimeDisabled
    }

    private fun getShownCount() = floatingShownCount

    private fun setShownCount(shownCount: Int) {
        floatingShownCount = shownCount
    }

    private fun setCloseTipPending(pending: Boolean) {
        closeTipPending = pending
    }

    private fun isConfigEnabled(): Boolean = configManager.isEnabled

    private fun showFloatingItem(item: FloatingBannerView.BannerItem) {
        showFloatingScreen(item)
    }

    @JvmStatic
    fun checkExecuteNext() {
        // Each call presents at most one item; the rest wait for the next resume or the next
        // queued task.
        coroutineScope.launch {
            val activity = currentActivityRef?.get() ?: return@launch

            if (isSuppressed) return@launch

            // Because && binds tighter than ||, the queue is cleared when the app is in the
            // background, when the feature is enabled and the activity is not the download screen,
            // or while the short-time window is open.
            if (!Strategycentertadvappinfo.getInstance().isInForeground() ||
                activity !is Umusicstat_downloadActivity && isFeatureEnabled() || isShortTimeDisabled
            ) {
                pendingQueue.clear()
                return@launch
            }

            if (pendingQueue.isNotEmpty()) {
                // poll can still return null if another launch emptied the queue after the
                // isNotEmpty check.
                val item = pendingQueue.poll()
                if (item != null) {
                    // markShown is called before the activity check, so it counts even when the
                    // main-thread block skips the item.
                    configManager.markShown()
                    withContext(Dispatchers.Main) {
                        // An EmojiviewmodelActivity receives the item only while isActive is true;
                        // any other activity always does.
                        if (activity is EmojiviewmodelActivity && activity.isActive || activity !is EmojiviewmodelActivity) {
                            configManager.getBannerView()?.enqueueItem(item)
                            if (!isCloseTipShowing) setShownCount(getShownCount() + 1)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun resetFloatingState() {
        // The activity reference, the counters and the close-tip flags are left as they were.
        pendingQueue.clear()
        panspaceVisible = false
        ActionRouter.get().clearFans()
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean = featureEnabled
}

/*
 * Wraps a bound Android audio service behind one shared client. Each public command becomes a
 * closure queued on an actor channel, and the actor runs these closures one at a time on a
 * Default-dispatcher scope. The ServiceConnection stores the binder and a proxy when binding
 * succeeds, and clears only the proxy on disconnect, dead binding or null binding. Queued work is
 * skipped unless the stored binder is alive. rebindService starts or refreshes the binding, and
 * initRadioType attaches this client as a callback binder and then starts the foreground monitor.
 * The PartyAudioApi overrides forward calls to ActionRouter or PlaybackQueue.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import selraren.greater.presponse.documents.specially.Liveinnerpbscreenchatmessage_effect as AudioEngineService
import selraren.greater.safely.MainApplication
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity as RoomActivity
import selsavex.SelsaVex

class AudioServiceClient : PartyAudioApi {
    companion object {
        /**
         * Built once, on first access, through InstanceFactory. The SYNCHRONIZED lazy gives
         * concurrent first callers the same instance.
         */
        private val sharedInstance: AudioServiceClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory)

        @JvmStatic
        val instance: AudioServiceClient
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return sharedInstance
            }

        /**
         * Passed to attachEngine in initRadioType when the type matches the fixed decoded string.
         * Both names start empty until outside code sets them.
         */
        @JvmField
        var defaultTypeName: String = ""

        /**
         * Passed to attachEngine in initRadioType when the type does not match.
         */
        @JvmField
        var alternateTypeName: String = ""
    }

    /**
     * Proxy built from the binder in onServiceConnected. It is null before the first connection
     * and after each disconnect callback, so every use goes through a safe call.
     */
    private var service: AudioControlBase? = null
    /**
     * No disconnect callback clears this. isBound relies on isBinderAlive of the last binder
     * stored here or through setBinder.
     */
    private var binder: IBinder? = null
    /**
     * Lazy, and read while `actions` is being initialised, so the actor is built on this scope.
     */
    val scope: CoroutineScope by lazy { ScopeFactory() }

    // Runs the queued service calls one after another while the scope is active.
    private val actions = scope.actor<suspend CoroutineScope.() -> Unit>(capacity = Int.MAX_VALUE) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Each closure runs to completion before the next one is received, so calls reach the
        // service in the order they entered the channel. The catch keeps the loop running after a
        // failing call.
        while (isActive) {
            try {
                val f = receive()
                // A closure received while unbound is dropped, not kept for a later connection.
                if (!isBound()) continue
                f.invoke(this)
            } catch (e: Throwable) {
            }
        }
    }
    /**
     * The monitor coroutine from checkAppTop. rebindService and destroy cancel it.
     */
    var job: Job? = null
        private set
    /**
     * Handed to bindService in rebindService.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Logger2.log(
                StringDecoder.decode("OgYeTwcRM08WHRY6DBtC="),
                StringDecoder.decode("HA84SxsGCE0XMBAAAgRABxUCWhcQWQ===")
            )
            // Only the proxy is cleared here, and binder keeps its old reference.
            service = null
            ActionRouter.getInstance().releaseAsync()
        }

        override fun onBindingDied(name: ComponentName?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Logger2.log(
                StringDecoder.decode("OgYeTwcRM08WHRY6DBtC="),
                StringDecoder.decode("HA8pRwcUCEAVMBAWBUs==")
            )
            super.onBindingDied(name)
            service = null
            ActionRouter.getInstance().releaseAsync()
        }

        override fun onNullBinding(componentName: ComponentName?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Logger2.log(
                StringDecoder.decode("OgYeTwcRM08WHRY6DBtC="),
                StringDecoder.decode("HA8lWwUcI0ccEBAdBks==")
            )
            service = null
            ActionRouter.getInstance().releaseAsync()
        }

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The binder is stored first, so isBound can turn true once the proxy exists.
            binder = service
            this@AudioServiceClient.service =
                BinderProxyHost.createProxy(AudioControlBase::class.java, service)
            // A failure of bindNewUid is swallowed, so refreshUsers and the log below still run.
            try {
                this@AudioServiceClient.service?.bindNewUid(
                    MainApplication.Companion.getInstance().userId,
                    MainApplication.Companion.isDefaultEnv
                )
            } catch (e: Exception) {
            }
            ActionRouter.getInstance().refreshUsers()
            Logger2.log(
                StringDecoder.decode("OgYeTwcRM08WHRY6DBtC="),
                StringDecoder.decode("HA84SxsGCE0XNxYdDw5NHRUF=")
            )
        }
    }

    /**
     * Returns at once, like every command below. The call reaches the service later and is lost if
     * the binder is dead when it runs. userId is read when the closure runs, not when joinChannel
     * is called.
     */
    fun joinChannel(channelId: String?, token: String?, needSendWs: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // send is suspending, so it is launched on the scope. With unlimited capacity it does not
        // wait for the actor.
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.joinChannel(
                        MainApplication.Companion.getInstance().userId,
                        token,
                        channelId,
                        needSendWs
                    )
            }
        }
    }

    fun renewToken(token: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.renewToken(token)
            }
        }
    }

    fun leaveChannel() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.leaveChannel()
            }
        }
    }

    /**
     * Forwards the flag to enableLocalAudio, whereas mute forwards to the service's mute.
     */
    fun muteSelf(mic: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.enableLocalAudio(mic)
            }
        }
    }

    fun mute(mic: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.mute(mic)
            }
        }
    }

    /**
     * The Ktv commands map onto the service's mixing calls: pause, resume, start with the given
     * string, and stop.
     */
    fun pauseKtv() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.pauseMixing()
            }
        }
    }

    fun resumeKtv() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.resumeMixing()
            }
        }
    }

    fun startKtv(ktv: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.startMixing(ktv)
            }
        }
    }

    fun stopKtv() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.stopMixing()
            }
        }
    }

    /**
     * Goes to setMixingVolume, while setKtvHumanVolume goes to setRecordingVolume.
     */
    fun setKtvMusicVolume(volume: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.setMixingVolume(volume)
            }
        }
    }

    fun setKtvHumanVolume(volume: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.setRecordingVolume(volume)
            }
        }
    }

    fun setKtvPitch(pitch: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.setMixingPitch(pitch)
            }
        }
    }

    fun setRole(role: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.setClientRole(role)
            }
        }
    }

    /**
     * The reverb type is forwarded as setMixingPosition.
     */
    fun setReverbType(type: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.setMixingPosition(type)
            }
        }
    }

    fun release() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.release()
            }
        }
    }

    fun releaseReverb() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.destroyEngine()
            }
        }
    }

    /**
     * Queues the service's onStart call.
     */
    fun releaseBuffer() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound())
                    service?.onStart()
            }
        }
    }

    /**
     * Cancels the monitor first. It binds again when there is no proxy, the binder is dead or
     * override_bind is true. Otherwise it only re-sends userId and environment through bindNewUid.
     * For example, with a live binder, a non-null proxy and false, no new bind happens.
     */
    fun rebindService(override_bind: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        job?.cancel()
        if (this@AudioServiceClient.service == null || !isBound() || override_bind) MainApplication.Companion.getInstance()
            .bindService(
                Intent(
                    MainApplication.Companion.getInstance(),
                    AudioEngineService::class.java
                )
                    .setPackage(MainApplication.Companion.getInstance().packageName),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        else try {
            service?.bindNewUid(
                MainApplication.Companion.getInstance().userId,
                MainApplication.Companion.isDefaultEnv
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The recursive call passes true, which takes the bindService branch, so recursion
            // stops after one level.
            rebindService(true)
        }
    }

    /**
     * Returns early when the scope is cancelled or a monitor is already active, so at most one
     * monitor loop runs.
     */
    fun checkAppTop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!scope.isActive || (job?.isActive == true)) return
        job = scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The job and binding are checked before the first wait.
            if (job?.isActive != true || !isBound()) return@launch
            // Waits 10 s. Then every 10 s, while the job is active and bound, it posts destroyView
            // on the main thread whenever the top of activityStack is not RoomActivity. An empty
            // stack counts too, since lastOrNull gives null.
            delay(10000)
            while (true) {
                if (ActivityRouter.activityStack.lastOrNull() !is RoomActivity) scope.launch(Dispatchers.Main.immediate) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ActionRouter.getInstance().destroyView()
                }
                if (job?.isActive == true && isBound()) {
                    delay(10000)
                    continue
                }
                break
            }
        }
    }

    /**
     * Read only by computeDelay.
     */
    private var connectDelay = 300L
    private var retryDelay = 400L
    /**
     * Replaces the proxy directly, without going through onServiceConnected.
     */
    fun setService(service: AudioControlBase?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.service = service
    }

    fun getService(): AudioControlBase? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return service
    }

    /**
     * isBound reads this field, so a null binder makes every queued command drop.
     */
    fun setBinder(binder: IBinder?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.binder = binder
    }

    /**
     * A null binder gives false.
     */
    fun isBound(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return binder?.isBinderAlive == true
    }

    /**
     * Queued like the other commands. release2 and the monitor cancel run only if bound. When
     * unbound, the monitor instead ends at its own bound check.
     */
    fun destroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound()) {
                    service?.release2()
                    job?.cancel()
                }
            }
        }
    }

    /**
     * Sums both fixed delays with the argument. For example, blkDelay 100 gives 300 + 400 + 100 =
     * 800, which is logged and then returned.
     */
    fun computeDelay(blkDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val afterDelay = connectDelay + retryDelay + blkDelay
        logDelay(afterDelay)
        return afterDelay
    }

    fun logDelay(afterDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", afterDelay)
        )
    }

    /**
     * When the type equals the fixed decoded string, attachEngine gets 1 and defaultTypeName.
     * Otherwise it gets 0 and alternateTypeName. A binder wrapping this client as PartyAudioApi is
     * passed along. checkAppTop starts the monitor only after attaching, and from inside the
     * actor.
     */
    fun initRadioType(type: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.launch {
            actions.send {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (isBound()) {
                    val typeMatches = StringDecoder.decode("AhUf=") == type
                    service?.attachEngine(
                        if (typeMatches) 1 else 0,
                        if (typeMatches) defaultTypeName else alternateTypeName,
                        BinderProxyHost.createBinder(PartyAudioApi::class.java, this@AudioServiceClient)
                    )
                    service?.setVolumes(-1, 44100, 2)
                    checkAppTop()
                }
            }
        }

    }

    /**
     * Forwards all four arguments unchanged to ActionRouter.
     */
    override fun enterRoom(session: String?, freshUid: Int, needOb: Boolean, micMuted: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ActionRouter.getInstance().checkRoomChanged(session, freshUid, needOb, micMuted)
    }

    override fun setAudioEnabled(enable: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ActionRouter.getInstance().onRecoverState(enable)
    }

    override fun setPlayerVolume(volume: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        PlaybackQueue.getInstance().changeState(volume)
    }

    override fun stopPlayback() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ActionRouter.getInstance().refreshAudioConfig()
    }

    /**
     * A null command is ignored.
     */
    override fun sendCommand(command: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        command?.let { ActionRouter.getInstance().handleMicUpdate(it) }
    }

    /**
     * Called directly on the service, not through the queue, so it can run alongside a queued
     * call. It returns 0 when unbound, when the proxy is null, or when the call returns null.
     */
    val humanVolume: Int
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (!isBound()) return 0
            return service?.getMixingPosition() ?: return 0
        }

    /**
     * Reads getMixingDuration, with the same 0 fallbacks as humanVolume.
     */
    val musicVolume: Int
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (!isBound()) return 0
            return service?.getMixingDuration() ?: return 0
        }

    /**
     * Exposes the send side so outside code can queue closures. Those closures pass through the
     * same bound check in the actor.
     */
    fun getActions(): kotlinx.coroutines.channels.SendChannel<suspend CoroutineScope.() -> kotlin.Unit> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return actions
    }
}

/*
 * A bound Android service that runs an audio engine controller and exposes it to a client in
 * another process through a binder. onBind hands out the binder built in init. Its anonymous
 * implementation forwards each audio command (joining, leaving, mixing, volume, role, token) to a
 * lazily created AudioMixingController. It also receives engine events as an AudioMixingCallback
 * and relays them to the client through a PartyAudioApi proxy. attachEngine must come first: until
 * then controller and listener are null and every forwarded call does nothing. A failed relay to a
 * dead client tears down the engine and ends the process.
 */
package selraren.greater.presponse.documents.specially

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Build
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex
import unnamed.AppConfig
import unnamed.AudioControlBase
import unnamed.AudioMixingCallback
import unnamed.AudioMixingController
import unnamed.Bootstrap
import unnamed.BinderProxyHost
import unnamed.GsonHolder
import unnamed.LazyLog
import unnamed.PartyAudioApi
import unnamed.RoomInfo2
import unnamed.StringDecoder
import kotlin.system.exitProcess

class Liveinnerpbscreenchatmessage_effect : Service() {

    /**
     * baseDelay and retryDelay are read only by computeTotalLatency, and nothing in the class
     * changes them.
     */
    private var baseDelay = 300L
    private var retryDelay = 400L

    /**
     * Adds the two delay fields to the given cost and logs the sum. With the defaults, a
     * processingCost of 100 gives 300 + 400 + 100 = 800.
     */
    fun computeTotalLatency(processingCost: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + retryDelay + processingCost
        logLatency(total)
        return total
    }

    fun logLatency(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Created on first use. SupervisorJob keeps one failing coroutine from cancelling the others
     * launched here, and Dispatchers.Default runs their work off the binder thread.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * Holds the last uid passed to bindNewUid. It starts at 0, so a first call with uid 0 has no
     * effect.
     */
    var currentUid: Int = 0
    /**
     * Built once per service instance and returned by every onBind call, so all clients share the
     * same controller and listener state.
     */
    val binder: BinderProxyHost<AudioControlBase>
    init {
        binder = BinderProxyHost.createBinder(AudioControlBase::class.java,object : AudioControlBase, Binder(), AudioMixingCallback {
            // Proxy to the client's callback interface, built from the binder given to
            // attachEngine. It is null before attach and after teardown, which turns each relay
            // below into a no-op.
            var listener: PartyAudioApi? = null
            // Created on the first attachEngine and discarded when the uid changes. While it is
            // null, every forwarding method below does nothing or returns a default of 0 or false.
            var controller: AudioMixingController? = null

            // The uid of the current attachment, which attachEngine compares against to decide
            // whether to reset the engine.
            var uid: Int = 0
            var remoteBinder: IBinder? = null

            // Returns true only when a client binder is held and still reports alive; a null
            // remoteBinder counts as dead.
            fun isRemoteAlive(): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return remoteBinder?.isBinderAlive == true
            }

            // Shared catch handler for the relays below. It tears down when the client binder is
            // dead or the exception is a DeadObjectException; any other exception with a live
            // client is swallowed.
            fun handleError(e: Throwable) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (!isRemoteAlive() || e is DeadObjectException) {
                    releaseRemoteAndStop()
                }
            }

            // Tears down the engine and ends this process once the remote side is gone.
            fun releaseRemoteAndStop() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Runs on the scope so the binder thread that caught the error returns at once.
                scope.launch {
                    // Clearing listener first means callbacks that arrive during teardown find
                    // null and are not relayed. A second call also skips the engine shutdown.
                    val engine = listener
                    listener = null
                    if (null != engine) {
                        try {
                            // These calls go through this object's own overrides, so each forwards
                            // to controller and does nothing if controller is null. An exception
                            // in any step skips the remaining steps, but the process still exits
                            // below.
                            destroyEngine()
                            onStart()
                            leaveChannel()
                            release()
                            release2()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        LazyLog.v { StringDecoder.decode("AQQHSwgDBHwXGRYHBCpADSMVQQI==") }
                    }
                    try {
                        listener = null
                        // stopSelf alone would leave the process running, so killProcess ends it.
                        // exitProcess is reached only if killProcess returns.
                        this@Liveinnerpbscreenchatmessage_effect.stopSelf()
                        android.os.Process.killProcess(android.os.Process.myPid())
                        exitProcess(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


            override fun attachEngine(uid: Int, channelName: String?, binder: IBinder?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // remoteBinder is stored before the non-null assertion on the next line. A null
                // binder therefore clears it and then throws to the caller.
                this.remoteBinder = binder
                // The listener is replaced on every attach, even when the uid is unchanged.
                this.listener = BinderProxyHost.createProxy(PartyAudioApi::class.java, binder!!)
                // A different uid makes the old controller shut down and discards it, so a fresh
                // one is built below. Because uid starts at 0, a first attach with a nonzero uid
                // takes this path while controller is still null, so those calls do nothing. A
                // repeated uid reuses the existing controller.
                if (this.uid != uid) {
                    this.destroyEngine()
                    this.onStart()
                    this.leaveChannel()
                    this.release2()
                    this.controller = null
                }
                this.uid = uid
                if (null == controller) {
                    controller = AudioMixingController()
                }
                // Passes this object as the callback so engine events return through the relay
                // methods below.
                controller?.attachEngine(uid, channelName, this)
            }

            override fun onJoinChannelSuccess(channel: String?, uid: Int, enabled: Boolean, changed: Boolean) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                try {
                    listener?.enterRoom(channel, uid, enabled, changed)
                } catch (e: Exception) {
                    handleError(e)
                }
            }

            override fun onAudioStateChanged(closed: Boolean) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                try {
                    listener?.setAudioEnabled(closed)
                } catch (e: Exception) {
                    handleError(e)
                }
            }

            override fun onUidChanged(uid: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                try {
                    listener?.setPlayerVolume(uid)
                } catch (e: Exception) {
                    handleError(e)
                }
            }

            override fun onChannelLeft() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                try {
                    listener?.stopPlayback()
                } catch (e: Exception) {
                    handleError(e)
                }
            }

            override fun onAudioVolumeIndication(
                infos: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (null == infos) {
                    return
                }
                try {
                    val volumes = mutableListOf<RoomInfo2>()
                    for ((index, info) in infos.withIndex()) {
                        // Only speakers at volume 28 or above are forwarded. For example, entries
                        // with volumes 10, 30 and 28 yield two RoomInfo2 items; if none qualify,
                        // nothing is sent.
                        if (info.volume >= 28) {
                            val info2 = RoomInfo2()
                            info2.uid=(info.uid)
                            info2.volume = info.volume
                            info2.vad = info.vad
                            info2.voicePitch = info.voicePitch
                            volumes.add(info2)
                        }
                    }
                    if (volumes.isNotEmpty()) {
                        // The whole list goes to the client as one JSON string in a single call.
                        listener?.sendCommand(GsonHolder.toJson(volumes))
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }


            override fun bindNewUid(uid: Int, reset: Boolean) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Only a change of uid has any effect; repeating the current uid is ignored
                // entirely.
                if (uid != currentUid) {
                    currentUid = uid
                    scope.launch {
                        // Crash reporting is set up only when reset is false. currentUid is read
                        // when the coroutine runs, so it may already hold a value from a later
                        // call.
                        if (!reset) {
                            CrashReport.initCrashReport(applicationContext, AppConfig.currentAppId, false)
                            CrashReport.setUserId((currentUid).toString())
                            CrashReport.setDeviceModel(Strategycentertadvappinfo.getContext(), Build.MODEL)
                        }
                    }

                    LazyLog.v { StringDecoder.format("EQgFSicVFnsbEFkaBh5PBxE+DUNSSA===", uid) }

                }
            }

            override fun startMixing(path: String?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // This and the forwarding methods after it have no error handling, so controller
                // exceptions propagate back to the binder caller.
                controller?.startMixing(path)
            }

            override fun getMixingPosition(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Returns 0 when no controller exists.
                return controller?.getMixingPosition() ?: 0
            }

            override fun setMixingPosition(position: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setMixingPosition(position)
            }

            override fun setVolumes(mixingVolume: Int, mic: Int, localPlaybackVolume: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setVolumes(mixingVolume, mic, localPlaybackVolume)
            }

            override fun mute(mute: Boolean): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Returns false when no controller exists.
                return controller?.mute(mute) ?: false
            }

            override fun getMixingDuration(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return controller?.getMixingDuration() ?: 0
            }

            override fun setMixingVolume(audioProfile: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setMixingVolume(audioProfile)
            }

            override fun resumeMixing() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.resumeMixing()
            }

            override fun pauseMixing() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.pauseMixing()
            }

            override fun setMixingPitch(pitch: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setMixingPitch(pitch)
            }

            // Also used internally by attachEngine and teardown, not only by the client.
            override fun destroyEngine() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.destroyEngine()
            }

            override fun stopMixing() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.stopMixing()
            }

            override fun setRecordingVolume(recordingVolume: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setRecordingVolume(recordingVolume)
            }

            override fun renewToken(token: String?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.renewToken(token)
            }

            override fun onStart() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.onStart()
            }

            override fun leaveChannel() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.leaveChannel()
            }

            override fun joinChannel(
                uid: Int,
                token: String?,
                channelName: String?,
                publish: Boolean
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.joinChannel(uid, token, channelName, publish)
            }

            override fun setClientRole(role: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.setClientRole(role)
            }

            override fun enableLocalAudio(enabled: Boolean) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.enableLocalAudio(enabled)
            }

            override fun release() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.release()
            }

            override fun release2() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                controller?.release2()
            }
        })
    }

    override fun onCreate() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate()
        // Runs after super.onCreate and before onBind can hand out the binder.
        Bootstrap.initialize()

        LazyLog.v { StringDecoder.decode("OgYeTwcRNk8gERQcFQ59DAIXRxERWRwPKFwMERVL=") }

    }

    override fun onDestroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDestroy()

        LazyLog.v { StringDecoder.decode("OgYeTwcRNk8gERQcFQ59DAIXRxERWRwPL0saBBNBCw===") }

        // Cancels the shared scope, which also cancels any coroutines still pending on it, such as
        // teardown or crash-report setup.
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Returns the same binder for every intent without inspecting the intent.
        return binder
    }


    companion object
}

/*
 * Wraps an RtcEngine for one live-broadcast audio channel with music mixing. attachEngine creates
 * the engine with eventListener and registers this class as its frame observer; joinChannel
 * configures the engine and joins; the mixing methods drive file playback. eventListener turns
 * engine events into AudioEventCallback calls and, when the connection is lost, posts work to a
 * main-thread handler: a retry message replays joinChannel with the saved uid, token and channel,
 * and a timeout message reports setInterrupted(true). leftChannel, set by leaveChannel, mutes most
 * listener reactions, and a join or rejoin success clears pending messages and retry state. Most
 * members first AND the shared SelsaVex.SelsaVex field with 0xe.
 */
package unnamed

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log

import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.audio.AudioParams

import java.nio.ByteBuffer

import selraren.greater.safely.Strategycentertadvappinfo

import selsavex.SelsaVex

class AudioMixingController : IAudioFrameObserver, AudioControlBase {

    companion object {}

    init {
        StringDecoder.decode("OgYeTwcRIEkdBhg6DBtC=")
    }

    /**
     * Null until attachEngine creates it, and unchanged if creation throws; every use is a safe
     * call, so without it the engine methods do nothing and the getters return 0.
     */
    private var engine: RtcEngine? = null
    /**
     * Stored by joinChannel only to be passed back when the handler replays the join; the role
     * actually sent to the engine comes from clientRole.
     */
    var broadcaster = false
    /**
     * Set by attachEngine from a safe cast of the binder, so it is null when the binder is not an
     * AudioEventCallback, and every notification is then skipped.
     */
    private var callback: AudioEventCallback? = null
    private var localAudioMuted = false
    /**
     * channelName and token, with uid below, are kept so a handler retry can call joinChannel
     * again with the same values; renewToken also updates token.
     */
    private var channelName: String? = null
    private var token: String? = null
    /**
     * Number of handler-driven rejoins since the last join or rejoin success, which resets it to
     * 0; scheduleRetry stops retrying once it reaches 3.
     */
    private var retryCount = 0
    private val retryWhat = 1
    /**
     * True from the first reported interruption or listed error until a join success, rejoin
     * success or leaveChannel, so the callback hears about one episode once.
     */
    private var reconnecting = false
    /**
     * Set by leaveChannel and cleared by joinChannel; while true the listener ignores volume
     * reports, role corrections, interruptions, errors and join successes.
     */
    private var leftChannel = false
    private var uid = 0
    /**
     * delay and retryDelay are read only by scheduleDelay, which adds both to its argument.
     */
    private var delay = 300L
    private var retryDelay = 400L
    /**
     * Always 0, so the timeout message uses what 0 and stays distinct from retryWhat's 1 in the
     * handler's checks.
     */
    private val joinTimeoutWhat: Int
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return 0
        }

    /**
     * Runs on the main looper, so retries and timeouts land on the main thread: what 0 reports
     * setInterrupted(true) and what 1 replays joinChannel with the saved values.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.handleMessage(msg)

            if (msg.what == joinTimeoutWhat) {
                this@AudioMixingController.callback?.setInterrupted(true)
            } else if (msg.what == retryWhat) {
                // Counted before the rejoin so the next scheduleRetry sees it; once three retries
                // have run (count 3), a further failure posts the timeout instead.
                ++retryCount
                joinChannel(uid, token, channelName, broadcaster)
            }
        }
    }

    /**
     * Guards only the check-and-set of reconnecting in onError.
     */
    private val lock = Any()
    /**
     * True until the first join success reports it, then false until leaveChannel resets it, so
     * the callback can tell a first join from later ones.
     */
    private var firstJoin = true
    /**
     * The role this side wants; setClientRole changes it, and the listener resends it whenever the
     * engine reports or stays in a different role. attachEngine and leaveChannel reset it to
     * audience.
     */
    private var clientRole = Constants.CLIENT_ROLE_AUDIENCE

    private val eventListener = object : IRtcEngineEventHandler() {
        override fun onUserOffline(uid: Int, reason: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onUserOffline(uid, reason)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onUserJoined(uid, elapsed)
        }

        override fun onAudioVolumeIndication(
            speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo?>?,
            totalVolume: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onAudioVolumeIndication(speakers, totalVolume)

            // Volume reports after leaveChannel, or without a speaker array, are dropped.
            if (leftChannel || speakers == null) return

            this@AudioMixingController.callback?.onVolumeIndication(speakers)
        }

        override fun onClientRoleChanged(
            oldRole: Int,
            newRole: Int,
            newRoleOptions: ClientRoleOptions?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions)

            // The engine reported a role other than the wanted one, so the wanted role is sent
            // again unless the channel has been left.
            if (newRole != clientRole && !leftChannel) {
                engine?.setClientRole(clientRole)
            }
        }

        override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onClientRoleChangeFailed(reason, currentRole)

            // A failed change is checked the same way: if the current role differs from the wanted
            // one, the wanted role is tried again.
            if (currentRole != clientRole && !leftChannel) {
                engine?.setClientRole(clientRole)
            }
        }

        override fun onConnectionInterrupted() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onConnectionInterrupted()

            if (leftChannel) return

            // Only the first interruption of an episode tells the callback, with false; later ones
            // only restart the timer.
            if (callback != null && !reconnecting) {
                reconnecting = true
                callback?.setInterrupted(false)
            }

            // Clearing first drops any pending retry or earlier timeout, so only one 30-second
            // timeout is pending; a join or rejoin success within it cancels the
            // setInterrupted(true) it would post.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(joinTimeoutWhat, 30000L)
        }

        private fun scheduleRetry() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A retry already pending wins, so repeated failure events don't push it back.
            if (handler.hasMessages(retryWhat)) return

            // With retryCount at 0, 1 or 2, a rejoin is posted 10 s out; each run raises the
            // count, so at 3 the timeout is posted at once. Both branches clear pending messages
            // first, including a 30-second timeout from onConnectionInterrupted.
            if (retryCount < 3) {
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(retryWhat, 10000L)
            } else {
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessage(joinTimeoutWhat)
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onConnectionStateChanged(state, reason)

            // Reasons 8 and 9 tell the callback onDisconnected before scheduling a retry; state 5
            // with any other reason schedules a retry without telling it.
            if (reason == 9 || reason == 8) {
                if (this@AudioMixingController.callback != null) {
                    this@AudioMixingController.callback!!.onDisconnected()
                }
                scheduleRetry()
            } else if (state == 5) {
                scheduleRetry()
            }
        }

        override fun onError(err: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onError(err)
            if (leftChannel) return

            // Only these six error codes count; the first of them while no retry has run and no
            // episode is open marks reconnecting and reports setInterrupted(true) at once, with no
            // timer.
            if (err == 2 || err == 3 || err == 7 ||
                err == 102 || err == 1005 || err == 1008
            ) {
                synchronized(lock) {
                    if (this@AudioMixingController.callback != null && retryCount == 0 && !reconnecting) {
                        reconnecting = true
                        this@AudioMixingController.callback!!.setInterrupted(true)
                    }
                }
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onNetworkQuality(uid, txQuality, rxQuality)
            leftChannel
        }

        override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onAudioQuality(uid, quality, delay, lost)
            leftChannel
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onJoinChannelSuccess(channel, uid, elapsed)

            if (leftChannel) return

            // The callback gets false for the rejoin flag and the current firstJoin, which then
            // becomes false for later joins.
            val callback = this@AudioMixingController.callback
            if (callback != null) {
                callback.onJoinSuccess(channel, uid, false, firstJoin)
                firstJoin = false
            }
            // Success cancels pending retries and timeouts and closes the reconnect episode.
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
            reconnecting = false
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onRejoinChannelSuccess(channel, uid, elapsed)

            if (leftChannel) return

            // Reported as a rejoin and never as a first join, followed by the same reset as a join
            // success.
            callback?.onJoinSuccess(channel, uid, true, false)
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
            reconnecting = false
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onAudioMixingStateChanged(state, reason)
            val callback = this@AudioMixingController.callback
            if (callback == null) return

            // Engine states map to callback values: 710 to 1, 711 to 2, 714 to 0, and 713 to 0 for
            // reasons 721 or 723 but to 3 otherwise; other states send nothing.
            if (state == 710) {
                callback.setMixingState(1)
            } else if (state == 711) {
                callback.setMixingState(2)
            } else if (state == 713) {
                if (reason == 721 || reason == 723) {
                    callback.setMixingState(0)
                } else {
                    callback.setMixingState(3)
                }
            } else if (state == 714) {
                callback.setMixingState(0)
            }
        }

        override fun onAudioMixingFinished() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onAudioMixingFinished()
        }
    }

    override fun release() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        destroyEngine()
    }

    override fun release2() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The callback and pending messages are dropped before the engine is destroyed, so no
        // queued retry or timeout runs afterwards.
        callback = null
        handler.removeCallbacksAndMessages(null)
        RtcEngine.destroy()
    }

    override fun attachEngine(appId: Int, appSign: String?, callback: IBinder?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A binder that is not an AudioEventCallback leaves callback null rather than throwing.
        this.callback = callback as? AudioEventCallback
        try {
            clientRole = Constants.CLIENT_ROLE_AUDIENCE
            // appSign is passed as the second argument of RtcEngine.create and appId goes unused;
            // if create throws, the trace is printed and engine keeps its previous value.
            engine = RtcEngine.create(Strategycentertadvappinfo.getContext(), appSign, eventListener)
            engine?.registerAudioFrameObserver(this)
            engine?.setLogLevel(Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_NONE))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun destroyEngine() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun startMixing(uri: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Plays the file once from the start (loopback false, one cycle, position 0) and sets
        // microphone gain to 200, which stays until setRecordingVolume changes it.
        engine?.startAudioMixing(uri, false, 1, 0)
        engine?.adjustRecordingSignalVolume(200)
    }

    override fun pauseMixing() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        engine?.pauseAudioMixing()
    }

    override fun resumeMixing() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        engine?.resumeAudioMixing()
    }

    override fun getMixingDuration(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return engine?.audioMixingDuration ?: 0
    }

    override fun getMixingPosition(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return engine?.audioMixingCurrentPosition ?: 0
    }

    override fun setMixingPosition(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun setMixingPitch(pitch: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var adjusted = pitch
        // Clamped to -10..10, so 15 becomes 10 and -12 becomes -10; values inside the range pass
        // through.
        if (adjusted > 10) adjusted = 10
        if (adjusted < -10) adjusted = -10
        engine?.setAudioMixingPitch(adjusted)
    }

    override fun stopMixing() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        engine?.stopAudioMixing()
    }

    override fun setMixingVolume(volume: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        engine?.adjustAudioMixingVolume(volume)
    }

    override fun getEarMonitoringAudioParams(): AudioParams? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return null
    }

    override fun getMixedAudioParams(): AudioParams? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return null
    }

    override fun getObservedAudioFramePosition(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return 5
    }

    override fun getPlaybackAudioParams(): AudioParams? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return null
    }

    fun getPublishAudioParams(): AudioParams? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return null
    }

    override fun getRecordAudioParams(): AudioParams? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return null
    }

    /**
     * Each frame callback here leaves its buffer untouched and returns false.
     */
    override fun onEarMonitoringAudioFrame(
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onMixedAudioFrame(
        channelId: String,
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onPlaybackAudioFrame(
        channelId: String,
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onPlaybackAudioFrameBeforeMixing(
        channelId: String,
        uid: Int,
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    fun onPublishAudioFrame(
        channelId: String,
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onRecordAudioFrame(
        channelId: String,
        type: Int,
        samplesPerCall: Int,
        bytesPerSample: Int,
        channels: Int,
        sampleRate: Int,
        buffer: ByteBuffer?,
        renderTimeMs: Long,
        avsync_type: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun enableLocalAudio(localAudio: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The flag is inverted into the muted flag, so true enables local capture.
        setLocalAudioMuted(!localAudio)
    }

    /**
     * The flag is stored before the engine check, so a call made without an engine still records
     * it for joinChannel's first enableLocalAudio.
     */
    private fun setLocalAudioMuted(muted: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        localAudioMuted = muted
        val eng = engine ?: return
        eng.enableLocalAudio(!localAudioMuted)
    }

    override fun onStart() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun joinChannel(
        uid: Int,
        token: String?,
        channelName: String?,
        broadcaster: Boolean
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The arguments are kept for handler retries, and clearing leftChannel makes listener
        // events count again.
        this.uid = uid
        this.leftChannel = false
        this.broadcaster = broadcaster
        this.channelName = channelName
        this.token = token

        val eng = engine
        // Before joining, the engine gets the live-broadcast profile, 44100 Hz stereo frames of
        // 1024 samples for recording and playback, the wanted role, and local capture.
        eng?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        eng?.setRecordingAudioFrameParameters(44100, 2, 2, 1024)
        eng?.setPlaybackAudioFrameParameters(44100, 2, 2, 1024)
        eng?.setClientRole(clientRole)
        eng?.enableLocalAudio(!localAudioMuted)
        // Runs after the line above and leaves localAudioMuted false and capture on.
        enableLocalAudio(true)

        eng?.setAudioProfile(3, 3)

        eng?.joinChannel(token, channelName, null, uid)
        // Volume reports every 500 ms with smoothing 3 feed onAudioVolumeIndication; playback gain
        // is then set to 150.
        eng?.enableAudioVolumeIndication(500, 3, false)

        eng?.adjustPlaybackSignalVolume(150)
    }

    override fun leaveChannel() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // leftChannel is set before leaving so that events arriving during or after the leave are
        // ignored; firstJoin goes back to true, and pending retries and timeouts are dropped.
        leftChannel = true
        firstJoin = true
        reconnecting = false
        handler.removeCallbacksAndMessages(null)
        engine?.leaveChannel()
        // The role resets to audience after leaving, so the next join starts as audience unless
        // setClientRole is called first.
        clientRole = Constants.CLIENT_ROLE_AUDIENCE
    }

    override fun renewToken(token: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Kept so that a later handler retry joins with the renewed token.
        this.token = token
        engine?.renewToken(token)
    }

    override fun setClientRole(role: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // An unchanged role sends nothing to the engine.
        if (role == clientRole) return
        clientRole = role
        engine?.setClientRole(clientRole)
    }

    override fun bindNewUid(uid: Int, muted: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun mute(mute: Boolean): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // True only when an engine exists and the call returns 0; with no engine the null result
        // is not 0, so false comes back.
        return engine?.muteAllRemoteAudioStreams(mute) == 0
    }

    override fun setRecordingVolume(volume: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        engine?.adjustRecordingSignalVolume(volume)
    }

    fun logDelay(newDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", newDelay))
    }

    fun scheduleDelay(currentDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Adds delay (300) and retryDelay (400) to the argument, so 1000 becomes 1700, which is
        // logged and returned.
        val newDelay = currentDelay + delay + retryDelay
        logDelay(newDelay)
        return newDelay
    }

    override fun setVolumes(state: Int, errorCode: Int, progress: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}

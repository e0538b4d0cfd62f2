package unnamed

import android.os.IBinder

/**
 * The calls of the voice engine's service (Liveinnerpbscreenchatmessage_effect), made by
 * AudioServiceClient through a BinderProxyHost proxy; the service hands most of them on to its
 * AudioMixingController, which implements them too. attachEngine gets the binder of the app's
 * PartyAudioApi.
 */
interface AudioControlBase {
    fun bindNewUid(uid: Int, reset: Boolean)

    fun attachEngine(uid: Int, channelName: String?, binder: IBinder?)

    fun setVolumes(mixingVolume: Int, mic: Int, localPlaybackVolume: Int)

    fun joinChannel(uid: Int, token: String?, channelName: String?, publish: Boolean)

    fun renewToken(token: String?)

    fun leaveChannel()

    fun enableLocalAudio(enabled: Boolean)

    fun mute(mute: Boolean): Boolean

    fun pauseMixing()

    fun resumeMixing()

    fun startMixing(path: String?)

    fun stopMixing()

    fun setMixingVolume(volume: Int)

    fun setRecordingVolume(recordingVolume: Int)

    fun setMixingPitch(pitch: Int)

    fun setClientRole(role: Int)

    fun setMixingPosition(position: Int)

    fun release()

    fun destroyEngine()

    fun onStart()

    fun release2()

    fun getMixingPosition(): Int

    fun getMixingDuration(): Int
}

package unnamed

import android.os.IBinder

/**
 * The calls of the voice engine's service (AudioEngineService), made by AudioServiceClient through
 * a BinderProxyHost proxy. initAudio gets the binder of the app's PartyAudioApi.
 */
interface AudioControlBase {
    fun setUserInfo(userId: Int, isDefaultEnv: Boolean)

    fun initAudio(mode: Int, typeName: String, callback: IBinder)

    fun configure(channel: Int, sampleRate: Int, channels: Int)

    fun joinRoom(userId: Int, channelId: String?, token: String?, needSendWs: Boolean)

    fun updateToken(token: String?)

    fun leave()

    fun muteSelf(mic: Boolean)

    fun mute(mic: Boolean)

    fun pauseKtv()

    fun resumeKtv()

    fun startKtv(ktv: String?)

    fun stopKtv()

    fun setKtvMusicVolume(volume: Int)

    fun setKtvHumanVolume(volume: Int)

    fun setKtvPitch(pitch: Int)

    fun setRole(role: Int)

    fun setReverbType(type: Int)

    fun release()

    fun releaseReverb()

    fun releaseBuffer()

    fun destroy()

    val humanVolume: Int

    val musicVolume: Int
}

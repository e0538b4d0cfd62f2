package selraren.greater.service.documents.specially

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.AudioControlBase
import unnamed.BinderProxyHost
import unnamed.PartyAudioApi

/**
 * The voice engine's service, bound by AudioServiceClient. The engine itself (a device voice SDK)
 * is not part of this program: the service takes the calls, joins no channel and plays nothing,
 * so it tells the app's PartyAudioApi nothing; both volumes read 0.
 */
class AudioEngineService : Service() {
    private var callback: PartyAudioApi? = null

    private val engine = object : AudioControlBase {
        override fun setUserInfo(userId: Int, isDefaultEnv: Boolean) {}

        override fun initAudio(mode: Int, typeName: String, callback: IBinder) {
            this@AudioEngineService.callback = BinderProxyHost.createProxy(PartyAudioApi::class.java, callback)
        }

        override fun configure(channel: Int, sampleRate: Int, channels: Int) {}

        override fun joinRoom(userId: Int, channelId: String?, token: String?, needSendWs: Boolean) {}

        override fun updateToken(token: String?) {}

        override fun leave() {}

        override fun muteSelf(mic: Boolean) {}

        override fun mute(mic: Boolean) {}

        override fun pauseKtv() {}

        override fun resumeKtv() {}

        override fun startKtv(ktv: String?) {}

        override fun stopKtv() {}

        override fun setKtvMusicVolume(volume: Int) {}

        override fun setKtvHumanVolume(volume: Int) {}

        override fun setKtvPitch(pitch: Int) {}

        override fun setRole(role: Int) {}

        override fun setReverbType(type: Int) {}

        override fun release() {}

        override fun releaseReverb() {}

        override fun releaseBuffer() {}

        override fun destroy() {
            callback = null
        }

        override val humanVolume: Int
            get() = 0

        override val musicVolume: Int
            get() = 0
    }

    override fun onBind(intent: Intent): IBinder = BinderProxyHost.createBinder(AudioControlBase::class.java, engine)
}

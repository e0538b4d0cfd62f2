package unnamed

/**
 * What the voice engine's service tells the app (AudioServiceClient implements it and hands it to
 * the service in attachEngine, across the binder as BinderProxyHost numbers the calls).
 */
interface PartyAudioApi {
    fun enterRoom(session: String?, freshUid: Int, needOb: Boolean, micMuted: Boolean)

    fun setAudioEnabled(enable: Boolean)

    fun setPlayerVolume(volume: Int)

    fun stopPlayback()

    fun sendCommand(command: String?)
}

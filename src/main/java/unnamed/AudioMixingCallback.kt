package unnamed

import io.agora.rtc2.IRtcEngineEventHandler

/**
 * The engine events as the voice service (Liveinnerpbscreenchatmessage_effect) takes them from its
 * AudioMixingController and hands them to the remote PartyAudioApi. Each report of the
 * controller's AudioEventCallback arrives as the event with the same arguments.
 */
interface AudioMixingCallback : AudioEventCallback {
    fun onJoinChannelSuccess(channel: String?, uid: Int, enabled: Boolean, changed: Boolean)

    fun onAudioStateChanged(closed: Boolean)

    fun onUidChanged(uid: Int)

    fun onChannelLeft()

    fun onAudioVolumeIndication(infos: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?)

    override fun onJoinSuccess(channel: String?, uid: Int, rejoin: Boolean, firstJoin: Boolean) =
        onJoinChannelSuccess(channel, uid, rejoin, firstJoin)

    override fun setInterrupted(interrupted: Boolean) = onAudioStateChanged(interrupted)

    override fun onDisconnected() = onChannelLeft()

    override fun onVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo?>) =
        onAudioVolumeIndication(speakers.filterNotNull().toTypedArray())

    override fun setMixingState(state: Int) = onUidChanged(state)
}

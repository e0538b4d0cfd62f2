package unnamed

import io.agora.rtc2.IRtcEngineEventHandler

/**
 * What AudioMixingController reports of its engine: join success, interruption, disconnection,
 * speaker volumes and the music mixing state.
 */
interface AudioEventCallback {
    fun onJoinSuccess(channel: String?, uid: Int, rejoin: Boolean, firstJoin: Boolean)

    fun setInterrupted(interrupted: Boolean)

    fun onDisconnected()

    fun onVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo?>)

    fun setMixingState(state: Int)
}

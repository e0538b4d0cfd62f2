package unnamed

/**
 * The voice service's events as its client receives them through a BinderProxyHost proxy; the
 * speaker volumes come as the JSON of a list of RoomInfo2.
 */
interface RemoteEngineCallback {
    fun onJoinChannelSuccess(channel: String?, uid: Int, enabled: Boolean, changed: Boolean)

    fun onAudioStateChanged(closed: Boolean)

    fun onUidChanged(uid: Int)

    fun onChannelLeft()

    fun onVolumeReport(json: String)
}

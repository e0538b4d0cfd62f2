package unnamed

/** HeartbeatRecord, under the name the adorned-medal requests use for it. */
typealias Modloginrsp = HeartbeatRecord

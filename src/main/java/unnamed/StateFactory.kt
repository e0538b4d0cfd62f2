package unnamed

/**
 * The per-room state holder that ChatRoomManager creates on the first getStateFactory call.
 */
class StateFactory

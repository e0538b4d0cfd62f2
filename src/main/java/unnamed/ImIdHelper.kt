package unnamed

/** IM conversation ids. */
object ImIdHelper {

    /** The conversation id of a peer: the pattern with its %s slot filled by the peer id, or the pattern followed by the id. */
    @JvmStatic
    fun toConversationId(pattern: String, peerId: String): String =
        if (pattern.contains("%s")) String.format(pattern, peerId) else pattern + peerId
}

package unnamed

/**
 * Details of a specific session.
 *
 * @param sessionId string ID of this session.
 * @param firstSessionId string ID of the first session.
 * @param sessionIndex index of this session.
 * @param sessionStartTimestampUs timestamp of the start of the session in microseconds.
 */
class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
) {

    /**
     * Equality covers all four fields, so two sessions with the same ID but a different index are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionDetails) {
            return false
        }

        if (sessionId != other.sessionId) {
            return false
        }
        if (firstSessionId != other.firstSessionId) {
            return false
        }
        if (sessionIndex != other.sessionIndex) {
            return false
        }
        return sessionStartTimestampUs == other.sessionStartTimestampUs
    }

    override fun hashCode(): Int {
        // Folds all four fields with multiplier 31, matching equals; Int overflow just wraps,
        // which is harmless for a hash.
        return (((sessionId.hashCode() * 31 + firstSessionId.hashCode()) * 31 + sessionIndex) * 31 +
            sessionStartTimestampUs.hashCode())
    }

    override fun toString(): String {
        return (
            "SessionDetails(" +
                "sessionId=$sessionId, " +
                "firstSessionId=$firstSessionId, " +
                "sessionIndex=$sessionIndex, " +
                "sessionStartTimestampUs=$sessionStartTimestampUs)"
            )
    }
}

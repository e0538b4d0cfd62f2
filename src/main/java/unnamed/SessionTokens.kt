package unnamed

/**
 * Marker token named "RESUME_TOKEN".
 */
@JvmField
val resumeToken = Symbol("RESUME_TOKEN")

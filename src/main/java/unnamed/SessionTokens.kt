package unnamed

/**
 * Marker token named "RESUME_TOKEN".
 */
@JvmField
val resumeToken = NamedToken("RESUME_TOKEN")

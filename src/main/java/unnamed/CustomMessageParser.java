package unnamed;

/**
 * The chat list's helper for custom (JSON) messages; one instance is held per adapter for its
 * lifetime.
 */
public final class CustomMessageParser {
}

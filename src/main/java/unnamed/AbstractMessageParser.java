/*
 * Base class for message parsers; its static initializer ensures ParserRegistry is initialized
 * before any subclass is used.
 */
package unnamed;

public abstract class AbstractMessageParser<MessageType extends ConfigModel> implements MessageParser<MessageType> {
    static {
        ParserRegistry.ensureInitialized();
    }
}

/*
 * A base class for message parsers; loading this class first obtains the ExtensionRegistry3
 * instance.
 */
package unnamed;

public abstract class ProtoMessageBase<MessageType extends SerializableMessage> implements MessageParser<MessageType> {
    static {
        ExtensionRegistry3.getInstance();
    }
}

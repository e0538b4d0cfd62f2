/*
 * Contract for a message that exposes a default instance, a builder, its serialized size and its
 * unknown fields, and can write itself to a CodedWriter.
 */
package unnamed;

import java.io.IOException;

public interface SerializableMessage extends unnamed.BaseMessage {
    interface MessageBuilder extends unnamed.BaseMessage, Cloneable {
    }

    MessageBuilder getDefaultInstance();
    MessageBuilder newBuilder();
    int getSerializedSize();
    unnamed.UnknownFieldSet getUnknownFields();
    void writeTo(unnamed.CodedWriter output) throws IOException;
}

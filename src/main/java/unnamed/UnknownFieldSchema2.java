/*
 * Abstract operations over a field set held by a message object: computing its size in two
 * layouts, getting and setting builders, merging two sets, appending a varint under a field
 * number, freezing, and writing through a FieldWriter. Only writeTo declares IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldSchema2 {
    public abstract int computeSize(Object message);

    public abstract int computeSizeAsMessageSet(Object message);

    public abstract Object builderFromMessage(Object message);

    public abstract Object getFromMessage(Object message);

    public abstract Object mergeFields(Object fields, Object extraFields);

    public abstract void addVarint(Object message, int fieldNumber, long value);

    public abstract void makeImmutable(Object message);

    public abstract void setBuilderToMessage(Object message, Object builtMessage);

    public abstract void writeTo(Object message, FieldWriter writer) throws IOException;
}

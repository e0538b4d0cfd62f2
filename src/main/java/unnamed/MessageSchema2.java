/*
 * Declares abstract operations over values of type T with no shared state: creating, merging,
 * sizing, attaching and freezing them, and writing fields or unknown fields to a SortConstants,
 * which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageSchema2<T, B> {
    public abstract T createMessage(Object obj);

    public abstract int getSerializedSize(T t);

    public abstract int getUnknownSize(T t);

    public abstract void makeImmutable(Object obj);

    public abstract T mergeFrom(T t, T t2);

    public abstract void setUnknownFields(Object obj, T t);

    public abstract void writeFields(T t, SortConstants sortConstants) throws IOException;

    public abstract void writeUnknownFields(T t, SortConstants sortConstants) throws IOException;
}

/*
 * Defines the operations a message type must supply over plain Object instances, covering
 * creation, freezing, validation, comparison, hashing, sizing, merging, and conversion from a byte
 * range and out through a FieldWriter. Only mergeFromBytes and writeTo declare IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int getSerializedSize(Object message);

    Object newInstance();

    int hashCodeOf(Object message);

    void mergeFrom(Object message, Object other);

    boolean isEqual(Object message, Object other);

    void mergeFromBytes(Object message, byte[] array, int offset, int length, CacheEntry registry) throws IOException;

    void writeTo(Object message, FieldWriter writer) throws IOException;
}

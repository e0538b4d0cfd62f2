/*
 * Adapts the UnknownFieldData held in ProtoBaseMessage.unknownFields to the generic
 * AbstractUnknownFieldSchema operations, casting each Object parameter to the expected type.
 * getFromMessage replaces the shared default instance with a fresh one before returning it,
 * whereas getFromMessageNoCheck returns the field as it is. merge and addVarint change the
 * UnknownFieldData they are handed, except where merge builds a new instance.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldSchema extends AbstractUnknownFieldSchema {

  @Override
  public final Object getFromMessage(Object message) {
    ProtoBaseMessage msg = (ProtoBaseMessage) message;
    UnknownFieldData unknownFields = msg.unknownFields;
    // The default instance is shared, so a fresh instance is installed on the message before the
    // caller can write to it.
    if (unknownFields == UnknownFieldData.getDefaultInstance()) {
      unknownFields = UnknownFieldData.newInstance();
      msg.unknownFields = unknownFields;
    }
    return unknownFields;
  }

  @Override
  public final Object getFromMessageNoCheck(Object message) {
    return ((ProtoBaseMessage) message).unknownFields;
  }

  @Override
  public final int getSerializedSizeLite(Object fields) {
    return ((UnknownFieldData) fields).getSerializedSizeLite();
  }

  @Override
  public final int getSerializedSize(Object fields) {
    return ((UnknownFieldData) fields).getSerializedSize();
  }

  @Override
  public final void setToMessage(Object message, Object fields) {
    ((ProtoBaseMessage) message).unknownFields = (UnknownFieldData) fields;
  }

  @Override
  public final Object merge(Object finalFields, Object otherFields) {
    // Either argument could be the shared default instance returned by
    // UnknownFieldData.getDefaultInstance().
    if (UnknownFieldData.getDefaultInstance().equals(otherFields)) {
      return finalFields;
    }
    // A finalFields equal to the default instance is not merged in place; a new combined instance
    // is returned instead, which the caller must store.
    if (UnknownFieldData.getDefaultInstance().equals(finalFields)) {
      return UnknownFieldData.mutableCopyOf((UnknownFieldData) finalFields, (UnknownFieldData) otherFields);
    } else {
      ((UnknownFieldData) finalFields).mergeFrom((UnknownFieldData) otherFields);
      return finalFields;
    }
  }

  @Override
  public final void makeImmutable(Object message) {
    ((ProtoBaseMessage) message).unknownFields.makeImmutable();
  }

  @Override
  public final void writeTo(Object message, ProtoWriter writer) throws IOException {
    ((UnknownFieldData) message).writeTo(writer);
  }

  @Override
  public final void addVarint(Object fields, int number, long value) {
    // Shifting the field number left by 3 leaves wire type 0 (varint) in the low bits; for
    // example, field 5 becomes tag 40.
    Long boxed = value;
    ((UnknownFieldData) fields).storeField(number << 3, boxed);
  }
}

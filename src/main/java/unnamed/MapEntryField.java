/*
 * Describes one map entry for a tag/length wire codec. It holds the key and value field types with
 * a default key and value, and sizes and writes an entry with the key as field 1 and the value as
 * field 2. computeEntrySize counts the same elements, in the same order, that writeEntry writes,
 * and computeFieldSize adds the outer tag and length prefix.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryField<K, V> {
    public final K key;
    public final V value;
    public final Metadata<K, V> metadata;


    /**
     * Private, so newInstance is the only way to create one. metadata repeats the same key and
     * value.
     */
    private MapEntryField(WireTypes.FieldType keyType, K key,
                         WireTypes.FieldType valueType, V value) {
        this.metadata = new Metadata<K, V>(keyType, key, valueType, value);
        this.key = key;
        this.value = value;
    }

    /**
     * Sizes the entry from the stored metadata types and the given key and value. The result is
     * passed to computeLengthDelimitedSize and added to the tag size for fieldNumber.
     */
    public int computeFieldSize(int fieldNumber, K key, V value) {
        return CodedOutput.computeTagSize(fieldNumber)
                + CodedOutput.computeLengthDelimitedSize(computeEntrySize(metadata, key, value));
    }

    public Metadata<K, V> getMetadata() {
        return metadata;
    }

    public static <K, V> int computeEntrySize(Metadata<K, V> metadata, K key, V value) {
        return FieldCodec.computeElementSize(metadata.keyType, 1, key)
                + FieldCodec.computeElementSize(metadata.valueType, 2, value);
    }

    public static <K, V> MapEntryField<K, V> newInstance(
            WireTypes.FieldType keyType,
             K defaultKey,
             WireTypes.FieldType valueType,
             V defaultValue) {
        return new MapEntryField<K, V>(keyType, defaultKey, valueType, defaultValue);
    }

    /**
     * Writes the key as field 1 and the value as field 2.
     */
    public static <K, V> void writeEntry(
            CodedOutput output, Metadata<K, V> metadata, K key, V value)
            throws IOException {
        // The key is written before the value, using the field numbers 1 and 2 that
        // computeEntrySize also counts.
        FieldCodec.writeElement(output, metadata.keyType, 1, key);
        FieldCodec.writeElement(output, metadata.valueType, 2, value);
    }


    /** Metadata of a map entry. This class is immutable. */
    public static final  class Metadata<K, V> {

        public final WireTypes.FieldType keyType;
        public final K key;
        public final WireTypes.FieldType valueType;
        public final V value;

        public Metadata(WireTypes.FieldType keyType, K key,
                 WireTypes.FieldType valueType, V value) {
            this.keyType = keyType;
            this.key = key;
            this.valueType = valueType;
            this.value = value;
        }
    }
}

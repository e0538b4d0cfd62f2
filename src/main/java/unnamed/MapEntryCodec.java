/*
 * Encodes one map entry as a two-field message, with the key as field 1 and the value as field 2.
 * FieldEncoder writes or sizes each side using the wire kinds held in an Entry. writeTo and
 * computeSize use the same field numbers and kinds, so the computed size matches what is written.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryCodec<K, V> {
    public final Entry<K, V> entry;
    public final K key;
    public final V value;

    /**
     * Pairs each side's wire kind with the key and value given at creation.
     */
    public static final class Entry<K, V> {
        public final WireKinds.Kind keyType;
        public final K key;
        public final WireKinds.Kind valueType;
        public final V value;

        public Entry(WireKinds.Kind keyType, K key, WireKinds.Kind valueType, V value) {
            this.keyType = keyType;
            this.key = key;
            this.valueType = valueType;
            this.value = value;
        }
    }

    private MapEntryCodec(WireKinds.Kind keyType, K key, WireKinds.Kind valueType, V value) {
        this.entry = new Entry<>(keyType, key, valueType, value);
        this.key = key;
        this.value = value;
    }

    public static <K, V> MapEntryCodec<K, V> create(WireKinds.Kind keyType, K key, WireKinds.Kind valueType, V value) {
        return new MapEntryCodec<>(keyType, key, valueType, value);
    }

    public static <K, V> void writeTo(CodedWriter writer, Entry<K, V> entry, K key, V value) throws IOException {
        FieldEncoder.writeField(writer, entry.keyType, 1, key);
        FieldEncoder.writeField(writer, entry.valueType, 2, value);
    }

    /**
     * Sizes the k and v passed in, not the stored key and value. The entry body size goes through
     * CodedWriter.lengthDelimitedSize, and the tag size for fieldNumber is added to it.
     */
    public int computeSizeWithTag(int fieldNumber, K k, V v) {
        return CodedWriter.lengthDelimitedSize(computeSize(this.entry, k, v)) + CodedWriter.tagSize(fieldNumber);
    }

    public static <K, V> int computeSize(Entry<K, V> entry, K key, V value) {
        return FieldEncoder.computeFieldSize(entry.keyType, 1, key)
                + FieldEncoder.computeFieldSize(entry.valueType, 2, value);
    }

    public Entry<K, V> getEntry() {
        return this.entry;
    }
}

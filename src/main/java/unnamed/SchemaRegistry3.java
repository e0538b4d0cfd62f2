/*
 * Process-wide cache of one MessageSchema per message class, built with DefaultSchemaFactory on
 * first request. On a miss, schemaFor creates a schema and stores it with putIfAbsent, so
 * concurrent callers may each build one but all get back the schema that was stored first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry3 {
    public static final SchemaRegistry3 INSTANCE = new SchemaRegistry3();

    /** Returns the singleton instance of {@link SchemaRegistry3}. */
    public static SchemaRegistry3 getInstance() {
        return INSTANCE;
    }

    public final DefaultSchemaFactory schemaFactory;
    /**
     * A concurrent map lets schemaFor be called from several threads without locking.
     */
    public final ConcurrentHashMap<Class<?>, MessageSchema> schemaCache = new ConcurrentHashMap<Class<?>, MessageSchema>();

    private SchemaRegistry3() {
        this.schemaFactory = new DefaultSchemaFactory();
    }

    /** Returns the schema for the given message type, creating and caching it on first use. */
    public final MessageSchema schemaFor(Class<?> messageType) {
        ByteHasher.checkNotNull(messageType, "messageType");
        MessageSchema schema = schemaCache.get(messageType);
        if (schema == null) {
            schema = schemaFactory.createSchema(messageType);
            ByteHasher.checkNotNull(messageType, "messageType");
            ByteHasher.checkNotNull(schema, "schema");
            // If another thread stored a schema first, that one is returned and this one is
            // discarded, so each class keeps a single schema.
            MessageSchema previous = schemaCache.putIfAbsent(messageType, schema);
            if (previous != null) {
                return previous;
            }
        }
        return schema;
    }
}

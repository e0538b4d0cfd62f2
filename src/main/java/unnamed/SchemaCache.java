/*
 * Process-wide cache that maps each message class to a MessageSchema, built on first request by a
 * MessageSchemaFactory. schemaFor may run concurrently: when two threads build a schema for the
 * same class, putIfAbsent keeps the first one stored and both callers return it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Caches the schema for a given class. */
public final class SchemaCache {
    public final ConcurrentHashMap<Class<?>, MessageSchema<?>> cache =
            new ConcurrentHashMap<Class<?>, MessageSchema<?>>();
    public final MessageSchemaFactory schemaFactory;

    public static SchemaCache getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public final <T> MessageSchema<T> schemaFor(Class<T> messageType) {
        ByteStringHelper.checkNotNull(messageType, "messageType");
        MessageSchema<T> schema = (MessageSchema<T>) cache.get(messageType);
        if (schema != null) {
            return schema;
        }

        // If the factory throws, the exception propagates and nothing is cached.
        schema = (MessageSchema<T>) schemaFactory.createSchema(messageType);
        ByteStringHelper.checkNotNull(messageType, "messageType");
        MessageSchema<T> previous = (MessageSchema<T>) cache.putIfAbsent(messageType, schema);
        return (previous != null) ? previous : schema;
    }

    public static final SchemaCache INSTANCE = new SchemaCache();

    private SchemaCache() {
        schemaFactory = new MessageSchemaFactory();
    }
}

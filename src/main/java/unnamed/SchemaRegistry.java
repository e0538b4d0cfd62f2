/*
 * Caches one TypeSchema per message class in a ConcurrentHashMap held by the single instance. On a
 * cache miss, getSchema builds a schema with schemaFactory and stores it through registerSchema.
 * Because that store uses putIfAbsent, the first schema stored for a class wins.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 模式注册表（单例），用于缓存消息模式。
 */
public final class SchemaRegistry {

    public static final SchemaRegistry instance = new SchemaRegistry();

    public static SchemaRegistry getInstance() {
        return instance;
    }

    public final ConcurrentHashMap<Class<?>, TypeSchema<?>> schemaCache = new ConcurrentHashMap();
    public final SchemaBuilder schemaFactory = new SchemaBuilder();

    private SchemaRegistry() {
    }

    /**
     * 注册一个模式（如果尚未注册）
     *
     * @param messageType 消息类型
     * @param schema      模式实例
     * @return 如果之前已存在，返回已存在的模式；否则返回 null
     */
    public TypeSchema<?> registerSchema(Class<?> messageType, TypeSchema<?> schema) {
        Preconditions2.requireNonNull(messageType, "messageType");
        Preconditions2.requireNonNull(schema, "schema");
        return schemaCache.putIfAbsent(messageType, schema);
    }

    /**
     * 获取指定类型的模式（如果未注册则自动创建并缓存）
     *
     * @param messageType 消息类型
     * @return 模式实例
     */
    public <T> TypeSchema<T> getSchema(Class<T> messageType) {
        Preconditions2.requireNonNull(messageType, "messageType");

        TypeSchema<T> schema = (TypeSchema<T>) schemaCache.get(messageType);
        if (schema == null) {
            TypeSchema<T> newSchema = schemaFactory.createSchema(messageType);
            schema = (TypeSchema<T>) registerSchema(messageType, newSchema);
            // A null here means this thread's schema was stored. Otherwise another thread stored
            // one first, and that one is returned while newSchema is dropped, so every caller gets
            // the same instance.
            if (schema == null) {
                return newSchema;
            }
        }
        return schema;
    }

    public <T> TypeSchema<T> getSchemaFor(T message) {
        // Keys on the runtime class, so a subclass instance gets its own schema; a null message
        // throws NullPointerException at getClass.
        return getSchema((Class<T>) message.getClass());
    }
}

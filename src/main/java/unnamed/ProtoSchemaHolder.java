/*
 * Holds two MapSchema singletons built once at class initialization. The full one is created
 * reflectively from com.google.protobuf.MapFieldSchemaFull and is null when that class is absent
 * or cannot be built or cast. The lite one is a plain MapSchema.
 */
package unnamed;

public final class ProtoSchemaHolder {
    public static final MapSchema fullSchema = loadSchemaForFullRuntime();
    public static final MapSchema liteSchema = new MapSchema();

    public static MapSchema getFullSchema() {
        return fullSchema;
    }

    public static MapSchema getLiteSchema() {
        return liteSchema;
    }

    private static MapSchema loadSchemaForFullRuntime() {
        MapSchema schema;
        try {
            schema = (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            schema = null;
        }
        return schema;
    }
}

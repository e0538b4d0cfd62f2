package unnamed;

/**
 * Holds the lite extension schema and, when the full protobuf runtime is present, the full one.
 */
public final class ProtobufSchemaHolder {

    public static final FieldInfoAdapter FIELD_INFO_ADAPTER = new FieldInfoAdapter();
    public static final AbstractChannelHandler fullSchema;

    static {
        AbstractChannelHandler schema = null;
        try {
            // Loaded by reflection so this class still works with only the lite runtime; any
            // failure leaves fullSchema null.
            schema = (AbstractChannelHandler) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Full runtime not available
        }
        fullSchema = schema;
    }

    /**
     * Throws rather than returning null when the full runtime was not found.
     */
    public static AbstractChannelHandler getFullSchema() {
        AbstractChannelHandler schema = ProtobufSchemaHolder.fullSchema;
        if (schema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return schema;
    }

    public static FieldInfoAdapter getLiteSchema() {
        return FIELD_INFO_ADAPTER;
    }
}

/*
 * Creates two shared schemas once at class load, a full one built reflectively by class name and a
 * lite SchemaImpl, which the getters return.
 */
package unnamed;

public final class SchemaRegistry2 {
    public static final Schema fullSchema = createFullSchema();
    public static final SchemaImpl liteSchema = new SchemaImpl();

    public static Schema getFullSchema() {
        return fullSchema;
    }

    public static Schema getLiteSchema() {
        return liteSchema;
    }

    // Returns null when the class cannot be loaded or instantiated.
    private static Schema createFullSchema() {
        try {
            // A null result here is what getFullSchema then returns.
            return (Schema) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor(new Class[0])
                    .newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }
}

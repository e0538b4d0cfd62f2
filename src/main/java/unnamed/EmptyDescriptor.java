/*
 * A MessageInfo whose accessors all return null, except isEmpty, which returns false, so callers
 * must handle null syntax, fields, indices and container.
 */
package unnamed;

public final class EmptyDescriptor implements MessageInfo {

    @Override
    public ProtoSyntax getSyntax() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public FieldInfo[] getFields() {
        return null;
    }

    public int[] getIndices() {
        return null;
    }

    @Override
    public SerializableMessage getContainer() {
        return null;
    }
}

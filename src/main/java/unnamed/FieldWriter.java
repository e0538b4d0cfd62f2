package unnamed;

/**
 * Where a message schema writes the fields of a message.
 */
public interface FieldWriter {
}

/*
 * Parse error with a fixed message; the desc argument does not reach the message.
 */
package unnamed;

public final class InvalidWireTypeException extends ProtoParseException {

    public InvalidWireTypeException(final String desc) {
        super("Protocol message tag had invalid wire type.");
    }
}

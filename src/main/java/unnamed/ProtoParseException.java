package unnamed;

import java.io.IOException;

/**
 * Thrown when bytes read as a protocol message are not a valid message.
 */
public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}

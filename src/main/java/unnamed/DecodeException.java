package unnamed;

import java.io.IOException;

/** Thrown by the decoders when their input bytes are malformed. */
public class DecodeException extends IOException {
    public DecodeException(String description) {
        super(description);
    }

    public static DecodeException invalidUtf8() {
        return new DecodeException("Input had invalid UTF-8.");
    }
}

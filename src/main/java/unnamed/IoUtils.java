package unnamed;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the given stream or response, ignoring null and any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}

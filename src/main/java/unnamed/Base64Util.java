package unnamed;

import android.util.Base64;

public final class Base64Util {
    public static String encodeBase64(byte[] bytes) {
        // Null input gives null back instead of an exception.
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, 11);
    }
}

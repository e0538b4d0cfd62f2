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

    /** Reads back what encodeBase64 wrote (same flags). */
    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, 11);
    }

    /** Reads standard Base64 text (as the word files hold it). */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Reads standard Base64 held as bytes. */
    public static byte[] decodeBytes(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

/*
 * Turns a byte sequence into C-style escaped text. Double quote, apostrophe and backslash get a
 * backslash, and printable ASCII passes through. Control bytes 7 to 13 use their letter escapes,
 * and every other byte becomes a three-digit octal escape.
 */
package unnamed;

public final class CEscaper {

    public static String escapeBytes(g26 value) {
        StringBuilder result = new StringBuilder(value.g());
        for (int i = 0; i < value.g(); i++) {
            byte b = value.a(i);
            if (b == 34) {
                result.append("\\\"");
            } else if (b == 39) {
                result.append("\\'");
            } else if (b == 92) {
                result.append("\\\\");
            } else if (b < 32 || b > 126) {
                switch (b) {
                    case 7:
                        result.append("\\a");
                        break;
                    case 8:
                        result.append("\\b");
                        break;
                    case 9:
                        result.append("\\t");
                        break;
                    case 10:
                        result.append("\\n");
                        break;
                    case 11:
                        result.append("\\v");
                        break;
                    case 12:
                        result.append("\\f");
                        break;
                    case 13:
                        result.append("\\r");
                        break;
                    default:
                        // Three-digit octal escape
                        result.append('\\');
                        // The shifts and masks pick out bits 7-6, 5-3 and 2-0 even after sign
                        // extension: byte -1 gives \377, 127 gives \177 and 27 gives \033.
                        result.append((char) ('0' + ((b >>> 6) & 3)));
                        result.append((char) ('0' + ((b >>> 3) & 7)));
                        result.append((char) ('0' + (b & 7)));
                        break;
                }
            } else {
                result.append((char) b);
            }
        }
        return result.toString();
    }
}

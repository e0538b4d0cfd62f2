/*
 * Turns a byte sequence into a printable string. Double quote, single quote and backslash get a
 * backslash prefix, and printable ASCII 32 to 126 passes through as characters. Other bytes, apart
 * from a few control codes that have their own cases, become a backslash plus three octal digits.
 */
package unnamed;

public final class ByteEscaper {


    public static String escapeBytes(ByteSequence bytes) {
        // Capacity starts at the input size, which is exact when every byte is printable; escapes
        // only grow the builder.
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("");
                                break;
                            case 8:
                                sb.append("");
                                break;
                            case 9:
                                sb.append("");
                                break;
                            case 10:
                                sb.append("");
                                break;
                            case 11:
                                sb.append("");
                                break;
                            case 12:
                                sb.append("");
                                break;
                            case 13:
                                sb.append("");
                                break;
                            default:
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                } else {
                                    // Non-printable byte: three-digit octal escape
                                    sb.append('\\');
                                    // b is sign-extended to int, so the mask keeps only bits 6 and
                                    // 7 of the byte, and adding 48 maps 0 to 7 onto the characters
                                    // '0' to '7'. E.g. byte 0x80 (-128): (0xFFFFFF80>>>6)&3 = 2,
                                    // (>>>3)&7 = 0, &7 = 0, giving \200; byte 31 gives \037.
                                    sb.append((char) (((b >>> 6) & 3) + 48));
                                    sb.append((char) (((b >>> 3) & 7) + 48));
                                    sb.append((char) ((b & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }
}

package unnamed;

public final class Utf8Decoder2 {

    /**
     * True for any byte above -65 (0xBF), that is, anything outside the continuation range 0x80 to
     * 0xBF; callers negate it to require a continuation byte.
     */
    private static boolean isContinuation(byte b) {
        return b > -65;
    }

    /**
     * True for 0x00 to 0x7F.
     */
    public static boolean isAscii(byte b) {
        return b >= 0;
    }


    /**
     * Decodes a 2-byte UTF-8 sequence into a character.
     *
     * @param byte1  the first byte.
     * @param byte2  the second byte.
     * @param chars  the array to hold the decoded characters.
     * @param index  the index into the array of characters to place the decoded character.
     * @throws DecodeException on malformed input.
     */
    public static void decodeTwoBytes(
            byte byte1, byte byte2, char[] chars, int index) throws DecodeException {
        // byte1 >= -62 (0xC2) rejects the overlong leads 0xC0 and 0xC1. For example, C3 A9 gives
        // (0x03 << 6) | 0x29 = U+00E9.
        if (byte1 >= -62 && !isContinuation(byte2)) {
            chars[index] = (char) ((byte1 & 0x1f) << 6 | byte2 & 0x3f);
            return;
        }
        throw DecodeException.invalidUtf8();
    }

    /**
     * Decodes a 3-byte UTF-8 sequence into a character.
     *
     * @param byte1  the first byte.
     * @param byte2  the second byte.
     * @param byte3  the third byte.
     * @param chars  the array to hold the decoded characters.
     * @param index  the index into the array of characters to place the decoded character.
     * @throws DecodeException on malformed input.
     */
    public static void decodeThreeBytes(
            byte byte1, byte byte2, byte byte3, char[] chars, int index)
            throws DecodeException {
        // A 0xE0 lead needs byte2 >= 0xA0, which rejects overlong forms; a 0xED lead needs byte2 <
        // 0xA0, which rejects surrogates. For example, E2 82 AC gives U+20AC.
        if (!isContinuation(byte2) && (byte1 != -32 || byte2 >= -96) && (
                byte1 != -19 || byte2 < -96) && !isContinuation(byte3)) {
            chars[index] = (char) ((byte1 & 0xf) << 12 | (byte2 & 0x3f) << 6 | byte3 & 0x3f);
            return;
        }
        throw DecodeException.invalidUtf8();
    }

    /**
     * Decodes a 4-byte UTF-8 sequence into two characters.
     *
     * @param byte1  the first byte.
     * @param byte2  the second byte.
     * @param byte3  the third byte.
     * @param byte4  the fourth byte.
     * @param chars  the array to hold the decoded characters.
     * @param index  the index into the array of characters to place the first decoded character.
     * @throws DecodeException on malformed input.
     */
    public static void decodeFourBytes(byte byte1, byte byte2, byte byte3, byte byte4,
                                                 char[] chars,
                                                 int index) throws DecodeException {
        // The shift test keeps the code point within U+10000 to U+10FFFF, so F0 needs byte2 >=
        // 0x90 and F4 needs byte2 < 0x90.
        if (!isContinuation(byte2) && (byte1 << 28) + (byte2 + 112) >> 30 == 0 && !isContinuation(
                byte3) && !isContinuation(byte4)) {
            int k =
                    (byte1 & 0x7) << 18 | (byte2 & 0x3F) << 12 | (byte3 & 0x3F) << 6 | byte4 & 0x3F;
            // Writes a surrogate pair, so chars needs room at index + 1. For example, F0 9F 98 80
            // gives k = 0x1F600, then 0xD83D and 0xDE00.
            chars[index] = (char) ((k >>> 10) + 55232);
            chars[index + 1] = (char) ((k & 0x3FF) + 56320);
            return;
        }
        throw DecodeException.invalidUtf8();
    }
}

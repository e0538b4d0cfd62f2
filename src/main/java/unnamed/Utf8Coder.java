/*
 * Converts between Java UTF-16 text and UTF-8 bytes. encodedLength sizes the output, encodeUtf8
 * writes it into the caller's array, and validity checks go to one Utf8Validator2 made when the
 * class loads. partialCodePoint packs the bytes of an unfinished sequence into one int. Unpaired
 * surrogates raise SurrogatePairException in both sizing and encoding.
 */
package unnamed;

public final class Utf8Coder {
    public static final Utf8Validator2 processor;

    static {
        if (PlatformSupport.hasArrayAccess() && PlatformSupport.hasBufferAccess()) {
            final int byteBufMask = BufferConfig.mask;
        }
        processor = new Utf8Validator2();
    }


    public static boolean isValidUtf8(byte[] bytes) {
        // Checks the whole array; a null array throws NullPointerException on bytes.length.
        return processor.isValidUtf8(bytes, 0, bytes.length);
    }


    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        return processor.isValidUtf8(bytes, index, limit);
    }


    // Packs the lead byte and the continuation bytes left before limit into one int, or -1.
    // -12 is (byte) 0xF4, -65 is (byte) 0xBF.
    public static int partialCodePoint(byte[] utf8, int index, int limit) {
        // Needs index >= 1 and limit - index from 0 to 2; any other gap ends in the AssertionError
        // below.
        int utf8_1 = utf8[index - 1];
        switch (limit - index) {
            case 0:
                return utf8_1 <= -12 ? utf8_1 : -1;
            case 1:
                byte utf8_2 = utf8[index];
                // Shift binds tighter than ^, so this is utf8_1 ^ (utf8_2 << 8), which shifts the
                // second byte 8 bits up before the XOR.
                return utf8_1 <= -12 && utf8_2 <= -65 ? utf8_1 ^ utf8_2 << 8 : -1;
            case 2:
                byte utf8_3 = utf8[index];
                byte utf8_4 = utf8[index + 1];
                return utf8_1 <= -12 && utf8_3 <= -65 && utf8_4 <= -65 ? utf8_3 << 8 ^ utf8_1 ^ utf8_4 << 16 : -1;
            default:
                throw new AssertionError();
        }
    }


    public static int encodedLength(CharSequence sequence) {
        int length = sequence.length();

        int i = 0;
        // Leading ASCII characters take one byte each.
        for (; i < length && sequence.charAt(i) < 128; i++) {
        }
        int utf8Length = length;
        while (i < length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c is above 127, else 0: for c = 200, 127 - 200 = -73,
                // whose sign bit shifts down to 1, so the char costs 2 bytes.
                utf8Length += (127 - c) >>> 31;
                i++;
                continue;
            }
            int extraLength = 0;
            // From the first char at 2048 or above, the rest is counted here: 3 bytes for such a
            // char (1 already in length plus 2), and 4 for a surrogate pair, since both chars are
            // in length, the high one adds 2 and i++ skips the low one.
            for (int len = sequence.length(); i < len; i++) {
                char ch = sequence.charAt(i);
                if (ch < 2048) {
                    extraLength += (127 - ch) >>> 31;
                }
                else {
                    extraLength += 2;
                    if (Character.isSurrogate(ch)) {
                        int cp = Character.codePointAt(sequence, i);
                        // codePointAt returns the lone char when it is not a valid pair, so a
                        // value below 0x10000 means an unpaired surrogate.
                        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                            throw new SurrogatePairException(i, len);
                        }
                        i++;
                    }
                }
            }
            utf8Length += extraLength;
            break;
        }

        // The sum overflowed.
        if (utf8Length < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }


    public static int encodeUtf8(CharSequence customValues, byte[] bytes, int offset, int length) {
        // Returns the array index just past the last byte written, not a byte count; j is the
        // exclusive end of the writable area.
        int i = 0;
        int utf16Length = customValues.length();
        int j = offset + length;
        int index = offset;
        // Short-cut for common case of pure ASCII.
        for (char c; i < utf16Length && i + index < j && (c = customValues.charAt(i)) < 128; i++) {
            bytes[index + i] = (byte) c;
        }
        if (i == utf16Length) {
            return index + utf16Length;
        }
        index += i;
        for (char c; i < utf16Length; i++) {
            c = customValues.charAt(i);
            if (c < 128 && index < j) {
                bytes[index++] = (byte) c;
            }
            else if (c < 2048 && index <= j - 2) { // 11 bits, two UTF-8 bytes
                // Only the low 8 bits survive the byte cast, so 0x3C0 acts as 0xC0. Example: 'é'
                // (233) gives 233 >>> 6 = 3, so 0xC3, then (233 & 0x3F) | 0x80 = 0xA9.
                bytes[index++] = (byte) (0x3C0 | (c >>> 6));
                bytes[index++] = (byte) (c & 0x3F | 0x80);
            }
            else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && index <= j - 3) { // 16 bits, three UTF-8 bytes
                // Same truncation: 0x1E0 acts as 0xE0.
                bytes[index++] = (byte) (0x1E0 | (c >>> 12));
                bytes[index++] = (byte) (c >>> 6 & 0x3F | 0x80);
                bytes[index++] = (byte) (c & 0x3F | 0x80);
            }
            else if (index <= j - 4) {
                final char lowSurrogate;
                // A high surrogate at the very end is reported at the previous index.
                if (i + 1 == customValues.length()) {
                    throw new SurrogatePairException(i - 1, utf16Length);
                }
                if (!Character.isSurrogatePair(c, (lowSurrogate = customValues.charAt(i + 1)))) {
                    throw new SurrogatePairException(i, utf16Length);
                }
                int code = Character.toCodePoint(c, lowSurrogate);
                bytes[index++] = (byte) (0xF0 | (code >>> 18));
                bytes[index++] = (byte) (code >>> 12 & 0x3F | 0x80);
                bytes[index++] = (byte) (code >>> 6 & 0x3F | 0x80);
                bytes[index++] = (byte) (code & 0x3F | 0x80);
                // skip the second half of a surrogate pair
                i++;
            }
            else if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE && (i + 1 == customValues.length() || !Character.isSurrogatePair(c, customValues.charAt(i + 1)))) {
                throw new SurrogatePairException(i, utf16Length);
            }
            else {
                // Reached when the next char does not fit before j, so a buffer that is too small
                // ends in this exception, not a shorter result.
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + index);
            }
        }
        return index;
    }
}

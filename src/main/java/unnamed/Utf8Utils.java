/*
 * Encodes char sequences to UTF-8, counts their encoded length, packs an incomplete trailing byte
 * sequence into one int, and validates byte ranges through a shared Utf8Validator. encodeUtf8 and
 * encodedLength use the same sizes: 1 byte below 0x80, 2 below 0x800, 3 for other non-surrogate
 * chars and 4 per surrogate pair, so encodedLength gives the capacity that encodeUtf8 needs. Both
 * throw InvalidSurrogateException on an unpaired surrogate.
 */
package unnamed;

/**
 * A collection of UTF-8 utility methods.
 */
public final class Utf8Utils {

    public static final Utf8Validator utf8;

    static {
        // The validator below is created whatever this test returns.
        if (MemoryUtil.hasUnsafeAccess() && MemoryUtil.isLittleEndian()) {
            // Only touches the field; the result is not used.
            int version = PlatformInfo.version;
        }
        utf8 = new Utf8Validator();
    }

    /**
     * Packs the lead byte and the available continuation bytes of an incomplete sequence
     * into one state value, or returns -1 if they are malformed.
     *
     * @param bytes  字节
     * @param index  开始索引
     * @param length 结束索引
     * @return 状态值, 或 -1
     */
    public static int trailingBytes(final byte[] bytes,
                                    final int index, final int length) {
        // bytes[index - 1] is the lead byte and remaining counts how many continuation bytes
        // follow it before length; only 0, 1 or 2 are accepted, and any other count throws
        // AssertionError.
        final int remaining = length - index;
        final int b1 = bytes[index - 1];
        switch (remaining) {
            case 0:
                // As signed bytes, -12 is 0xF4, so the lead test accepts 0x80 to 0xF4, and the
                // later tests at -65 accept only 0x80 to 0xBF. A lone valid lead is returned as
                // is, a value from -128 to -12 that cannot collide with the -1 failure result.
                if (b1 <= -12) {
                    return b1;
                }
                break;
            case 1: {
                final byte b2 = bytes[index];
                if (b1 <= -12 && b2 <= -65) {
                    // Both operands are negative ints here, so their XOR clears the sign and the
                    // packed value is non-negative.
                    return b1 ^ b2 << 8;
                }
                break;
            }
            case 2: {
                final byte b2 = bytes[index];
                final byte b3 = bytes[index + 1];
                if (b1 <= -12 && b2 <= -65 && b3 <= -65) {
                    return b2 << 8 ^ b1 ^ b3 << 16;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return -1;
    }

    /**
     * utf-8编码字符串,返回结束索引
     *
     * @param in       字符串
     * @param target   目标
     * @param index    开始索引
     * @param capacity 容量
     * @return 结束索引
     */
    public static int encodeUtf8(final CharSequence in, final byte[] target, final int index, final int capacity) {
        // capacity counts the bytes free from index, so limit is the exclusive end offset in
        // target.
        final int inputLength = in.length();
        final int limit = index + capacity;
        int inputIndex = 0;
        // ASCII fast path: one byte per char, so the input position plus index is also the output
        // position.
        while (inputIndex < inputLength && inputIndex + index < limit) {
            final char ch = in.charAt(inputIndex);
            if (ch < 128) {
                target[inputIndex + index] = (byte) ch;
            } else {
                break;
            }
            inputIndex++;
        }
        // All input was ASCII and fit, e.g. "abc" written at index 4 returns 7. If space ran out
        // first, the general loop below reaches its error branch.
        if (inputIndex == inputLength) {
            return index + inputLength;
        } else {
            int outputIndex = index + inputIndex;
            for (; inputIndex < inputLength; inputIndex++) {
                final char ch = in.charAt(inputIndex);
                if (ch < 128 && outputIndex < limit) {
                    target[outputIndex++] = (byte) ch;
                } else if (ch < 2048 && outputIndex <= limit - 2) {
                    // 0xF << 6 is 0x3C0, whose low byte 0xC0 is the two-byte lead; e.g. U+00E9
                    // becomes 0xC3 0xA9.
                    target[outputIndex++] = (byte) ((0xF << 6) | (ch >>> 6));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & ch));
                } else if ((ch < '\uD800' || ch > '\uDFFF') && outputIndex <= limit - 3) {
                    // 0xF << 5 truncates to 0xE0, the three-byte lead; e.g. U+20AC becomes 0xE2
                    // 0x82 0xAC.
                    target[outputIndex++] = (byte) ((0xF << 5) | (ch >>> 12));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & (ch >>> 6)));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & ch));
                } else if (outputIndex <= limit - 4) {
                    final char high;
                    final int codePoint;
                    if (inputIndex + 1 == inputLength
                            || !Character.isSurrogatePair(ch, (high = in.charAt(++inputIndex)))
                    ) {
                        throw new InvalidSurrogateException(inputIndex - 1, inputLength);
                    }
                    codePoint = Character.toCodePoint(ch, high);
                    // 0xF << 4 truncates to 0xF0; e.g. U+1F600 becomes 0xF0 0x9F 0x98 0x80.
                    target[outputIndex++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                    target[outputIndex++] = (byte) (0x80 | (0x3F & codePoint));
                } else {
                    // Out of room: a broken surrogate is reported first, otherwise
                    // ArrayIndexOutOfBoundsException; bytes already written stay in target.
                    if ((ch >= '\uD800' && ch <= '\uDFFF')
                            && (inputIndex + 1 == inputLength || !Character.isSurrogatePair(ch, in.charAt(inputIndex + 1)))
                    ) {
                        throw new InvalidSurrogateException(inputIndex, inputLength);
                    }
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + outputIndex);
                }
            }
            // Returns the exclusive end offset in target, not a byte count.
            return outputIndex;
        }
    }

    /**
     * 计算字符串转utf-8所占的字节数
     *
     * @param sequence 字符串
     * @return 字节数
     */
    public static int encodedLength(final CharSequence sequence) {
        final int utf16Length = sequence.length();
        // Starts at one byte per char; the loops add only the extra bytes.
        int utf8Length = utf16Length;
        int i = 0;
        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 128) {
            i++;
        }
        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // 0x7f - c is negative exactly when c > 0x7f, so the shift yields 1 for chars 0x80
                // to 0x7FF and 0 for ASCII.
                utf8Length += ((0x7f - c) >>> 31);  // branch free!
            } else {
                // Remaining chars, checking surrogate pairs.
                final int length = sequence.length();
                int extraLength = 0;
                for (; i < length; i++) {
                    final char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        extraLength += ((0x7f - ch) >>> 31);  // branch free!
                    } else {
                        // Chars at or above 0x800 add two; a pair adds two here and skips its low
                        // half, so the pair costs four bytes in total.
                        extraLength += 2;
                        if (ch >= '\uD800' && ch <= '\uDFFF') {
                            // Check that we have a well-formed surrogate pair.
                            final int cp = Character.codePointAt(sequence, i);
                            // codePointAt returns the lone char unless it finds a valid high then
                            // low pair, so a result below 0x10000 means an unpaired surrogate.
                            if (cp < 0x10000) {
                                throw new InvalidSurrogateException(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }
        // A total past Integer.MAX_VALUE wraps to a smaller int; the message adds 2^32 to show the
        // intended length.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }


    /**
     * 判断字节数组是否合法utf8编码
     */
    public static boolean isValidUtf8(final byte[] bytes) {
        // Checks the whole array; a null array throws NullPointerException from bytes.length.
        return utf8.validate(bytes, 0, bytes.length);
    }

    /**
     * 判断部分是否合法utf8编码
     */
    public static boolean isValidUtf8Range(final byte[] bytes, final int index, final int limit) {
        return utf8.validate(bytes, index, limit);
    }

}

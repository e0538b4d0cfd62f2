package unnamed;

public final class Utf8Validator extends Utf8Checker {

    @Override
    public final int validatePartial(int state, byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run.
        while (index < limit && bytes[index] >= 0) {
            ++index;
        }

        if (index >= limit) {
            return 0;
        }

        while (index < limit) {
            byte byte1 = bytes[index++];
            if (byte1 >= 0) {
                continue;
            }

            if (byte1 < -32) {
                // Two-byte sequence; a lone lead byte at the end is reported as its own state.
                if (index >= limit) {
                    return byte1;
                }
                if (byte1 < -62 || bytes[index++] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // Three-byte sequence; rejects overlong forms and surrogates.
                if (index >= limit - 1) {
                    return Utf8Helper.partialState(bytes, index, limit);
                }
                byte byte2 = bytes[index++];
                if (byte2 > -65
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || bytes[index++] > -65) {
                    return -1;
                }
            } else {
                // Four-byte sequence; rejects overlong forms and code points above the valid range.
                if (index >= limit - 2) {
                    return Utf8Helper.partialState(bytes, index, limit);
                }
                byte byte2 = bytes[index++];
                if (byte2 > -65
                        || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || bytes[index++] > -65
                        || bytes[index++] > -65) {
                    return -1;
                }
            }
        }

        return 0;
    }
}

package unnamed;

public final class Utf8Validator extends Utf8Checker {

    @Override
    public final int validatePartial(int state, byte[] bytes, int index, int limit) {
        // A nonzero state is the incomplete sequence the previous chunk ended in, packed as
        // partialState packs it (lead byte, ~byte2, byte3), or -1; it is finished with the bytes
        // that start this chunk. State -1 reads as lead 0xFF, which always fails.
        if (state != 0) {
            if (index >= limit) {
                return state;
            }
            int byte1 = (byte) state;
            if (byte1 < -32) {
                if (byte1 < -62 || bytes[index++] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                int byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    if (index >= limit) {
                        return byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
                    }
                }
                if (byte2 > -65
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || bytes[index++] > -65) {
                    return -1;
                }
            } else {
                int byte2 = (byte) ~(state >> 8);
                int byte3 = 0;
                if (byte2 == 0) {
                    byte2 = bytes[index++];
                    if (index >= limit) {
                        return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
                    }
                } else {
                    byte3 = (byte) (state >> 16);
                }
                if (byte3 == 0) {
                    byte3 = bytes[index++];
                    if (index >= limit) {
                        return byte1 > -12 || byte2 > -65 || byte3 > -65 ? -1 : byte1 ^ byte2 << 8 ^ byte3 << 16;
                    }
                }
                if (byte2 > -65
                        || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || byte3 > -65
                        || bytes[index++] > -65) {
                    return -1;
                }
            }
        }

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

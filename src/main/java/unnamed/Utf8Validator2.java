package unnamed;

public final class Utf8Validator2 extends AbstractByteMatcher {

    // Returns 0 for complete UTF-8 input, -1 for malformed input, otherwise the state of a trailing incomplete sequence.
    @Override
    public final int compare(int state, byte[] s, int length, int entry) {
        // Non-negative bytes are single-byte code points, so a leading ASCII run is skipped
        // without further checks.
        while (length < entry && s[length] >= 0) {
            length++;
        }

        if (length >= entry) {
            return 0;
        } else {
            while(length < entry) {
                state = s[length++];
                if (state >= 0) {
                    continue;
                }

                if (state < -32) {
                    if (length >= entry) {
                        // A two-byte lead with nothing after it is returned as the state of the
                        // incomplete tail.
                        return state;
                    }

                    // Leads -64 and -63 could only encode overlong forms, so they are rejected
                    // like a bad continuation byte.
                    if (state < -62 || s[length++] > -65) {
                        return -1;
                    }
                } else {
                    int entry1;
                    if (state < -16) {
                        if (length >= entry - 1) {
                            return Utf8Coder.partialCodePoint(s, length, entry);
                        }

                        entry1 = length + 1;
                        length = s[length];
                        // After E0 the second byte must be at least 0xA0 to rule out overlong
                        // forms; after ED it must stay below 0xA0 to rule out surrogates.
                        if (length > -65 || state == -32 && length < -96 || state == -19 && length >= -96 || s[entry1++] > -65) {
                            return -1;
                        }

                        length = entry1;
                    } else {
                        if (length >= entry - 2) {
                            return Utf8Coder.partialCodePoint(s, length, entry);
                        }

                        entry1 = length + 1;
                        length = s[length];
                        // The sum shifts to zero only for F0 with 90..BF, F1..F3 with 80..BF, and
                        // F4 with 80..8F, so overlong forms and code points above U+10FFFF are
                        // rejected.
                        if (length > -65 || (state << 28) + (length + 112) >> 30 != 0 || s[entry1++] > -65 || s[entry1++] > -65) {
                            return -1;
                        }

                        length = entry1;
                    }
                }
            }

            return 0;
        }
    }
}

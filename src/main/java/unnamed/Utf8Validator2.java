/*
 * Checks UTF-8 fed in chunks: compare scans from index length up to entry, first finishing any
 * sequence cut off at the end of the earlier chunk. A sequence cut off at the end of this chunk
 * becomes the returned state. Three- and four-byte leads get their state from
 * Utf8Coder.partialCodePoint, while a lone two-byte lead is returned as itself. Bytes are signed
 * Java values, so -65 is 0xBF, the highest continuation byte.
 */
package unnamed;

public final class Utf8Validator2 extends AbstractByteMatcher {

    // Returns 0 for complete UTF-8 input, -1 for malformed input, otherwise the state of a trailing incomplete sequence.
    @Override
    public final int compare(int state, byte[] s, int length, int entry) {
        // A nonzero state is the incomplete sequence the previous chunk ended in, packed as
        // partialCodePoint packs it (lead byte, ~byte2, byte3), or -1; it is finished with the
        // bytes that start this chunk. State -1 reads as lead 0xFF, which always fails.
        if (state != 0) {
            // An empty chunk leaves the sequence unfinished, so the state is passed through
            // unchanged.
            if (length >= entry) {
                return state;
            }
            int byte1 = (byte) state;
            if (byte1 < -32) {
                if (byte1 < -62 || s[length++] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // The second byte is stored inverted, so 0 means it has not arrived yet and is
                // taken from this chunk.
                int byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    byte2 = s[length++];
                    if (length >= entry) {
                        // Still incomplete: the lead and second byte are packed again as the new
                        // state, unless the second byte is already invalid.
                        return byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
                    }
                }
                // Rejects E0 with a second byte below 0xA0, which is overlong, and ED with 0xA0 or
                // above, which is a surrogate.
                if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96 || s[length++] > -65) {
                    return -1;
                }
            } else {
                int byte2 = (byte) ~(state >> 8);
                int byte3 = 0;
                if (byte2 == 0) {
                    byte2 = s[length++];
                    if (length >= entry) {
                        // A lead above -12, which is 0xF4, would encode past U+10FFFF.
                        return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
                    }
                } else {
                    byte3 = (byte) (state >> 16);
                }
                if (byte3 == 0) {
                    byte3 = s[length++];
                    if (length >= entry) {
                        return byte1 > -12 || byte2 > -65 || byte3 > -65 ? -1 : byte1 ^ byte2 << 8 ^ byte3 << 16;
                    }
                }
                // The shift test is 0 for leads F1 to F3, for F0 with a second byte of 0x90 or
                // more, and for F4 with one below 0x90. Any other case is an overlong,
                // out-of-range or invalid lead.
                if (byte2 > -65 || (byte1 << 28) + (byte2 + 112) >> 30 != 0 || byte3 > -65 || s[length++] > -65) {
                    return -1;
                }
            }
        }

        // Skips the leading ASCII run, so an all-ASCII chunk returns 0 at once.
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

                // A two-byte lead is the chunk's last byte: the lead itself becomes the state.
                if (state < -32) {
                    if (length >= entry) {
                        return state;
                    }

                    // Leads below -62, which are C0 and C1, could only encode overlong forms.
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
                        // length briefly holds the second byte while entry1 tracks the position;
                        // length is restored once the checks pass.
                        length = s[length];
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
                        // Uses the same single shift test for the four-byte lead and second byte
                        // as the resumed path above.
                        if (length > -65 || (state << 28) + (length + 112) >> 30 != 0 || s[entry1++] > -65 || s[entry1++] > -65) {
                            return -1;
                        }

                        length = entry1;
                    }
                }
            }

            // Every sequence in the chunk is complete and valid.
            return 0;
        }
    }
}

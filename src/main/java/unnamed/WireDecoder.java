/*
 * Decodes protocol buffer wire-format data from a byte array. Each read method takes a start
 * position and returns the position just past what it consumed, leaving the decoded value in the
 * shared DecodeState as intValue, longValue or objectValue. The varint, fixed-width, string and
 * bytes readers are the building blocks. The repeated, packed, group and message readers loop over
 * them and pass nested message spans to the vk5 given as schema. A caller must take the value from
 * DecodeState before the next read overwrites it.
 */
package unnamed;

import java.io.IOException;

final public class WireDecoder {

    /**
     * Expects the first tag to be consumed already. It reads the first value, then looks at each
     * following tag. It stops at limit or at the first different tag and returns the position
     * before that tag, so the caller can read it again. For example, tag 8 and bytes 05 08 07 10
     * pass 5 and 7 to plist.g and return the position of 10.
     */
    public static int readRepeatedVarint32(
            int tag, byte[] data, int position, int limit, FloatListView list, DecodeState helper) {
        fg5 plist = (fg5) list;
        position = readVarint32(data, position, helper);
        plist.g(helper.intValue);
        while (position < limit) {
            int startPos = readVarint32(data, position, helper);
            if (tag != helper.intValue) {
                break;
            }
            position = readVarint32(data, startPos, helper);
            plist.g(helper.intValue);
        }
        return position;
    }

    /**
     * Reads a length prefix, then varints until the span ends. A last varint that runs past the
     * end leaves position beyond endPosition and throws wg5.g(). For example, bytes 03 01 96 01
     * give length 3 and values 1 and 150; a length of 0 reads no value.
     */
    public static int readPackedInt32s(
            byte[] data, int position, FloatListView list, DecodeState helper) throws IOException {
        fg5 plist = (fg5) list;
        position = readVarint32(data, position, helper);
        int endPosition = position + helper.intValue;
        while (position < endPosition) {
            position = readVarint32(data, position, helper);
            plist.g(helper.intValue);
        }
        if (position != endPosition) {
            throw wg5.g();
        }
        return position;
    }

    /**
     * Reads a size prefix, then decodes size bytes with ByteStringHelper.CHARSET. A negative size
     * throws wg5.d(), and size 0 gives an empty string without touching the data.
     */
    public static int readString(byte[] data, int position, DecodeState helper)
            throws wg5 {
        position = readVarint32(data, position, helper);
        final int size = helper.intValue;
        if (size < 0) {
            throw wg5.d();
        } else if (size == 0) {
            helper.objectValue = "";
            return position;
        }

        helper.objectValue = new String(data, position, size, ByteStringHelper.CHARSET);
        return position + size;
    }

    /**
     * A char array of size chars is always enough: each UTF-8 sequence yields no more chars than
     * it has bytes, since four bytes give two chars.
     */
    public static int readUtf8String(byte[] data, int position, DecodeState helper)
            throws wg5 {
        position = readVarint32(data, position, helper);
        final int size = helper.intValue;
        if (size < 0) {
            throw wg5.d();
        }
        if (size == 0) {
            helper.objectValue = "";
            return position;
        }

        oo5 processor = uo5.a;
        // The check below folds three tests into one sign test. For example, length 10, position 8
        // and size 3 give 10 - 8 - 3 = -1, which throws. OR-ing in position and size also sets the
        // sign bit when either of them is negative.
        final int length = data.length;
        // Negative if the range runs past the buffer or either value is negative.
        if ((length - position - size | (position | size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                    length, position, size));
        }

        final int endPosition = position + size;
        char[] resultCharacters = new char[size];
        int currentCharIndex = 0;

        // Fast path: copies leading ASCII bytes one to one until the first non-ASCII byte.
        while (position < endPosition) {
            final byte currentByte = data[position];
            if (!Utf8Encoder.isAscii(currentByte)) {
                break;
            }
            ++position;
            resultCharacters[currentCharIndex++] = (char) currentByte;
        }

        // After an ASCII byte, the loop drops into an inner run of ASCII bytes. Otherwise the lead
        // byte, compared as a signed value, decides how long the sequence is.
        while (position < endPosition) {
            final int oneByte = data[position++];
            if (Utf8Encoder.isAscii((byte) oneByte)) {
                resultCharacters[currentCharIndex++] = (char) oneByte;
                while (position < endPosition) {
                    final byte asciiCandidate = data[position];
                    if (!Utf8Encoder.isAscii(asciiCandidate)) {
                        break;
                    }
                    ++position;
                    resultCharacters[currentCharIndex++] = (char) asciiCandidate;
                }
                continue;
            }

            // Signed lead bytes below (byte) 0xE0 (bytes 0x80 to 0xDF) start a two-byte sequence,
            // which needs one more byte before endPosition or wg5.c() is thrown.
            if (oneByte < (byte) 0xE0) {
                if (position >= endPosition) {
                    throw wg5.c();
                }
                final int nextByte = data[position++];
                Utf8Encoder.decodeTwoBytes(
                        (byte) oneByte, (byte) nextByte, resultCharacters, currentCharIndex++);
                continue;
            }

            // Lead bytes 0xE0 to 0xEF start a three-byte sequence, so at least two bytes must
            // remain (position ≤ endPosition - 2).
            if (oneByte < (byte) 0xF0) {
                if (position >= endPosition - 1) {
                    throw wg5.c();
                }
                final int firstContByte = data[position++];
                final int secondContByte = data[position++];

                Utf8Encoder.decodeThreeBytes(
                        (byte) oneByte,
                        (byte) firstContByte,
                        (byte) secondContByte,
                        resultCharacters,
                        currentCharIndex++);
                continue;
            }

            // Any remaining lead byte (0xF0 to 0xFF) is treated as the start of a four-byte
            // sequence, which needs three more bytes.
            if (position >= endPosition - 2) {
                throw wg5.c();
            }

            final int firstContByte = data[position++];
            final int secondContByte = data[position++];
            final int thirdContByte = data[position++];
            // Four-byte sequences produce a surrogate pair.
            Utf8Encoder.decodeFourBytes(
                    (byte) oneByte,
                    (byte) firstContByte,
                    (byte) secondContByte,
                    (byte) thirdContByte,
                    resultCharacters,
                    currentCharIndex++);
            // The surrogate pair fills two chars, so the index moves once more.
            ++currentCharIndex;
        }

        // Only the filled prefix becomes the string. The returned position is endPosition, the end
        // of the declared size.
        helper.objectValue = new String(resultCharacters, 0, currentCharIndex);
        return endPosition;
    }

    /**
     * Takes an object from target.d(), parses fields into it with readMessageValue up to limit or
     * endGroup, passes it to target.a, and stores it in objectValue.
     */
    public static int readGroupField(
            vk5 target, byte[] data, int position, int limit, int endGroup, DecodeState helper)
            throws IOException {
        final Object msg = target.d();
        position = readMessageValue(msg, target, data, position, limit, endGroup, helper);
        target.a(msg);
        helper.objectValue = msg;
        return position;
    }

    /**
     * Uses the same tag-checking loop as readRepeatedVarint32, but each element is a
     * length-delimited message read by readMessageField and added to list. The returned position
     * is before the first non-matching tag.
     */
    public static int readRepeatedGroup(
            vk5 schema,
            int tag,
            byte[] data,
            int position,
            int limit,
            FloatListView list,
            DecodeState helper)
            throws IOException {
        position = readMessageField(schema, data, position, limit, helper);
        list.add(helper.objectValue);
        while (position < limit) {
            int startPos = readVarint32(data, position, helper);
            if (tag != helper.intValue) {
                break;
            }
            position = readMessageField(schema, data, startPos, limit, helper);
            list.add(helper.objectValue);
        }
        return position;
    }

    /**
     * Takes an object from schema.d(), fills it through readLengthDelimitedMessage, passes it to
     * schema.a, and leaves it in objectValue.
     */
    public static int readMessageField(
            vk5 schema, byte[] buf, int pos, int end, DecodeState helper)
            throws IOException {
        final Object msg = schema.d();
        pos = readLengthDelimitedMessage(msg, schema, buf, pos, end, helper);
        schema.a(msg);
        helper.objectValue = msg;
        return pos;
    }

    /**
     * Inlines the one-byte case of readVarint32 for the length. A negative length or one past end
     * throws wg5.g(), so schema.h sees only pos to pos+ld. For example, pos 10, end 20 and length
     * byte 05 give a body of bytes 11 to 15, and 16 is returned.
     */
    public static int readLengthDelimitedMessage(
            Object msg, vk5 schema, byte[] buf, int pos, int end, DecodeState helper)
            throws IOException {
        int ld = buf[pos++];
        if (ld < 0) {
            pos = readVarint32Slow(ld, buf, pos, helper);
            ld = helper.intValue;
        }
        if (ld < 0 || ld > end - pos) {
            throw wg5.g();
        }
        int result = pos + ld;
        schema.h(msg, buf, pos, result, helper);
        helper.objectValue = msg;
        return result;
    }

    /**
     * Casts schema to GeneratedMessageSchema, so any other vk5 implementation throws
     * ClassCastException. parseFields then reads up to limit or the endGroup tag.
     */
    public static int readMessageValue(
            Object msg, vk5 schema, byte[] buf, int pos, int limit, int endGroup, DecodeState helper) throws IOException {
        pos = ((GeneratedMessageSchema) schema).parseFields(msg, buf, pos, limit, endGroup, helper);
        helper.objectValue = msg;
        return pos;
    }

    public static int readFieldValue(
            int tag, byte[] data, int position, int limit, en5 unknown, DecodeState helper)
            throws wg5 {
        // The field number is the tag shifted right by 3 and the wire type is its low 3 bits. For
        // example, 0x1A is field 3 with wire type 2. Field 0 throws wg5.b(), and so do wire types
        // 4, 6 and 7 in the default case.
        if (tag >>> 3 == 0) {
            throw wg5.b();
        }
        switch (tag & 0x7) {
            case 0:
                // Varints are stored as 64-bit values, whatever the field's declared type.
                position = readVarint64(data, position, helper);
                unknown.j(tag, helper.longValue);
                return position;
            case 1:
                // Reads 8 little-endian bytes and moves past them.
                unknown.j(tag, readFixed64(data, position));
                return position + 8;
            case 2:
                // A negative length throws wg5.d(), a length past the array end throws wg5.g(),
                // and zero stores yb5.b instead of slicing.
                position = readVarint32(data, position, helper);
                final int length = helper.intValue;
                if (length < 0) {
                    throw wg5.d();
                } else if (length > data.length - position) {
                    throw wg5.g();
                } else if (length == 0) {
                    unknown.j(tag, yb5.b);
                } else {
                    unknown.j(tag, yb5.z(data, position, length));
                }
                return position + length;
            case 3:
                // Same field number with the end-group wire type (4).
                final int endTag = (tag & ~0x7) | 4;
                // Nested fields are read recursively into a new en5 until the matching end tag.
                // The returned position is just after that tag, and reaching limit first throws
                // wg5.e(). For example, tag 0x0B (field 1, wire type 3) looks for 0x0C.
                int innerPosition = position;
                final en5 unknowns = en5.f();
                int innerTag = 0;
                while (innerPosition < limit) {
                    int startPos = readVarint32(data, innerPosition, helper);
                    innerTag = helper.intValue;
                    if (innerTag == endTag) {
                        innerPosition = startPos;
                        break;
                    }
                    innerPosition = readFieldValue(innerTag, data, startPos, limit, unknowns, helper);
                }
                if (innerPosition > limit || innerTag != endTag) {
                    throw wg5.e();
                }
                unknown.j(tag, unknowns);
                return innerPosition;

            case 5:
                // Reads 4 little-endian bytes and moves past them.
                unknown.j(tag, readFixed32(data, position));
                return position + 4;
            default:
                throw wg5.b();
        }
    }

    /**
     * Fast path for one-byte varints (0 to 127, which are non-negative as signed bytes). A byte
     * with its high bit set goes to readVarint32Slow, already consumed.
     */
    public static int readVarint32(byte[] buf, int position, DecodeState helper) {
        int key = buf[position++];
        if (key >= 0) {
            helper.intValue = key;
            return position;
        }

        return readVarint32Slow(key, buf, position, helper);
    }

    /**
     * Adds 7 bits per byte at shifts 7, 14, 21 and 28 until a byte has its high bit clear. For
     * example, bytes AC 02 give 0x2C = 44 from the first byte, plus 2 << 7 = 256, so 300.
     */
    public static int readVarint32Slow(int firstByte, byte[] buf, int pos, DecodeState helper) {
        int result = firstByte & 0x7F;
        byte b;
        if ((b = buf[pos++]) >= 0) {
            result |= b << 7;
        } else {
            result |= (b & 0x7F) << 7;
            if ((b = buf[pos++]) >= 0) {
                result |= b << 14;
            } else {
                result |= (b & 0x7F) << 14;
                if ((b = buf[pos++]) >= 0) {
                    result |= b << 21;
                } else {
                    result |= (b & 0x7F) << 21;
                    // At shift 28 only the low four bits of the byte fit into 32 bits; the higher
                    // bits shift out.
                    if ((b = buf[pos++]) >= 0) {
                        result |= b << 28;
                    } else {
                        result |= (b & 0x7F) << 28;
                        // Skip the remaining bytes of an over-long varint.
                        while (buf[pos++] < 0) {
                        }
                    }
                }
            }
        }
        helper.intValue = result;
        return pos;
    }

    /**
     * Uses the same encoding as the 32-bit reader, in a loop with long shifts. The first byte
     * arrives sign-extended, so it is masked with 0x7F before the second byte is merged. For
     * example, 96 01 gives 0x16 | 1 << 7 = 150.
     */
    public static int readVarint64(byte[] buf, int position, DecodeState helper) {
        long result = buf[position++];
        if (result >= 0L) {
            helper.longValue = result;
            return position;
        }
        byte b = buf[position++];
        result = result & 0x7FL | (long) (b & 0x7F) << 7;
        int shift = 7;
        while (b < 0) {
            b = buf[position++];
            shift += 7;
            result |= (long) (b & 0x7F) << shift;
        }
        helper.longValue = result;
        return position;
    }

    /**
     * Little-endian, with the byte at position as the lowest. For example, 01 00 00 80 gives
     * 0x80000001, a negative int.
     */
    public static int readFixed32(byte[] buf, int position) {
        return (buf[position] & 0xff)
                | ((buf[position + 1] & 0xff) << 8)
                | ((buf[position + 2] & 0xff) << 16)
                | ((buf[position + 3] & 0xff) << 24);
    }

    /**
     * Follows the same rules as the length-delimited case of readFieldValue: the length is checked
     * against the array length, zero stores yb5.b, and otherwise yb5.z covers the span.
     */
    public static int readBytes(byte[] buf, int pos, DecodeState helper)
            throws wg5 {
        pos = readVarint32(buf, pos, helper);
        final int length = helper.intValue;
        if (length < 0) {
            throw wg5.d();
        } else if (length > buf.length - pos) {
            throw wg5.g();
        } else if (length == 0) {
            helper.objectValue = yb5.b;
            return pos;
        }

        helper.objectValue = yb5.z(buf, pos, length);
        return pos + length;
    }

    /**
     * Each byte is widened with 0xffL before shifting, so shifts of 32 to 56 act on a long instead
     * of wrapping as an int shift would.
     */
    public static long readFixed64(byte[] buf, int pos) {
        return (buf[pos] & 0xffL)
                | ((buf[pos + 1] & 0xffL) << 8)
                | ((buf[pos + 2] & 0xffL) << 16)
                | ((buf[pos + 3] & 0xffL) << 24)
                | ((buf[pos + 4] & 0xffL) << 32)
                | ((buf[pos + 5] & 0xffL) << 40)
                | ((buf[pos + 6] & 0xffL) << 48)
                | ((buf[pos + 7] & 0xffL) << 56);
    }
}

/*
 * UTF-8 helpers that check bytes and decode a two, three or four byte sequence into UTF-16 chars
 * at a given array index. Malformed input throws InvalidProtocolBufferException. Callers classify
 * the lead byte; these methods reject bad continuation bytes, overlong forms, surrogates and code
 * points above U+10FFFF.
 */
package unnamed;

public final class Utf8Decoder {
	/**
	 * Bytes 0x00..0x7F are non-negative as signed Java bytes.
	 */
	public static boolean isAscii(byte b) {
		return b >= 0;
	}

	/**
	 * Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so anything above -65 is not
	 * one.
	 */
	private static boolean isNotContinuation(byte b) {
		return b > -65;
	}

	public static void decodeTwoBytes(byte b0, byte b1, char[] arr, int i)
			throws InvalidProtocolBufferException {
		// -62 is 0xC2, so the overlong leads 0xC0 and 0xC1 are rejected. Example: C3 A9 gives (3
		// << 6) | 0x29 = 0xE9.
		if (b0 < -62 || isNotContinuation(b1)) {
			throw InvalidProtocolBufferException.invalidUtf8();
		}
		arr[i] = (char) ((b0 & 0x1f) << 6 | (b1 & 0x3f));
	}

	public static void decodeThreeBytes(byte b0, byte b1, byte b2,
										 char[] arr, int i) throws InvalidProtocolBufferException {
		// After 0xE0 the second byte must be at least 0xA0 (-96) to rule out overlong forms; after
		// 0xED it must be below 0xA0, which excludes surrogate code points.
		if (isNotContinuation(b1) || (b0 == (byte) 0xe0 && b1 < -96)
				|| (b0 == (byte) 0xed && b1 >= -96) || isNotContinuation(b2)) {
			throw InvalidProtocolBufferException.invalidUtf8();
		}
		arr[i] = (char) ((b0 & 0xf) << 12 | (b1 & 0x3f) << 6 | (b2 & 0x3f));
	}

	public static void decodeFourBytes(byte b0, byte b1, byte b2, byte b3,
										char[] arr, int i) throws InvalidProtocolBufferException {
		// The shifted sum is zero only when the lead and second byte together give a code point
		// from U+10000 to U+10FFFF: F0 needs a second byte of 0x90 or more, and F4 needs one below
		// 0x90.
		if (isNotContinuation(b1) || (b1 + 0x70 + (b0 << 28)) >> 30 != 0
				|| isNotContinuation(b2) || isNotContinuation(b3)) {
			throw InvalidProtocolBufferException.invalidUtf8();
		}
		int codepoint = ((b0 & 0x7) << 18) | ((b1 & 0x3f) << 12)
				| ((b2 & 0x3f) << 6) | (b3 & 0x3f);
		// Split the code point into a UTF-16 surrogate pair.
		arr[i] = (char) ((codepoint >>> 10) + 0xd7c0);
		// Writes two chars, so arr needs room at i + 1. Example: U+1F600 gives 0x7D + 0xD7C0 =
		// 0xD83D and 0x200 + 0xDC00 = 0xDE00.
		arr[i + 1] = (char) ((codepoint & 0x3ff) + 0xdc00);
	}

}

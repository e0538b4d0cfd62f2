/*
 * Utility methods for an elapsed-time sum and for text chosen by locale. computeElapsed adds two
 * stored offsets to a timestamp and logs the total. getDefaultLabel picks between two strings by
 * layout direction. describeComparison picks one of three strings for the result of comparing two
 * numbers, from a set chosen by the language code that AccountManager2 reports. clampIndex maps an
 * index into an array range and mirrors it for right-to-left layouts.
 */
package unnamed;

import selsavex.SelsaVex;

public final class TimeOffsetTracker {

    /**
     * No constructor sets these, so both start at 0, and computeElapsed returns the timestamp
     * unchanged until they are assigned.
     */
    public transient long baseOffset, extraOffset;

    /**
     * Takes no input and returns true.
     */
    public static boolean isSupported() {
        SelsaVex.SelsaVex &= 14;
        return true;
    }

    /**
     * For example, with baseOffset 200, extraOffset 0 and an elapsedRealtime of 5000, the result
     * is 5200, and that sum is logged before it is returned. A sum beyond the long range wraps
     * around.
     */
    public long computeElapsed(final long elapsedRealtime) {
        SelsaVex.SelsaVex &= 14;
        final long total = this.baseOffset + this.extraOffset + elapsedRealtime;
        logElapsed(total);
        return total;
    }

    /**
     * The first string goes to LogHelper as given, while the last is run through
     * StringResolver.decode first; a fresh StringBuilder is passed on each call.
     */
    public void logElapsed(final long elapsed) {
        SelsaVex.SelsaVex &= 14;
        LogHelper.log("IyAsayQRE0VP=",
            new StringBuilder(), elapsed,
            StringResolver.decode("OiY+bycx="));
    }

    /**
     * Returns one of two decoded strings, chosen by whether StringFormatter reports a
     * right-to-left layout.
     */
    public static String getDefaultLabel() {
        SelsaVex.SelsaVex &= 14;
        return StringFormatter.isRtl() ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4fRwQVPkUTHRobAAVJNgoFAAECHhI==") :
            StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4fRwQVPkUTHRobAAVJRwMXSRM==");
    }

    /**
     * Each language branch returns the first of its three strings when first is greater, the
     * second when second is greater, and the third when they are equal. For example, first 3 and
     * second 7 selects the middle string of the matching set.
     */
    public static String describeComparison(final long first, final long second) {
        SelsaVex.SelsaVex &= 14;
        // The language is fetched once per call with the argument false and then compared against
        // seven codes in a fixed order; the first code that matches decides the result.
        String lang = AccountManager2.getLanguage2(false);

        if (StringFormatter.isEqual(lang, AccountManager2.FIRST_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYJFEscFRddEh1JCA===") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvGFsXGhgdTxhYDhE==") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stDQwWDwpARwMXSRM==");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.SECOND_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYJCEAcHVcAFwxP=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvGEccGhBdEh1JCA===") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stDRAdDwIAGgYGTw===");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.THIRD_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYKBQABAh4S=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvG0pcBw8UAA===") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stDh1dEh1JCA===");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.FOURTH_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYEBF9cBw8UAA===") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvFUsDWgoFBgo==") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stABwCTxhYDhE==");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.FIFTH_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYSDwABAh4S=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvA0BcBw8UAA===") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stFhddEh1JCA===");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.SIXTH_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYVEgABAh4S=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvBF1cBw8UAA===") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stEQpdEh1JCA===");
        }
        if (StringFormatter.isEqual(lang, AccountManager2.SEVENTH_CODE)) {
            return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYAFQABAh4S=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvEVpcBw8UAA===") :
                StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stBA1dEh1JCA===");
        }
        // Reached when the language matches none of the seven codes, including a language that
        // StringFormatter.isEqual does not match to any code.
        return first > second ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4DXTYVDwABAh4S=") : second > first ? StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4HTwcvBEBcBw8UAA===") :
            StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysJGD4bRwcXC1stERddEh1JCA===");
    }

    /**
     * Maps index into the range [0, size-1]. In right-to-left layouts the index is mirrored before
     * clamping. For example, with size 5, index 1 becomes 3, while index 7 becomes -3 and then
     * clamps to 0. In left-to-right layouts, index 7 clamps to 4. An empty size always yields 0.
     */
    public static int clampIndex(int index, final int size) {
        SelsaVex.SelsaVex &= 14;
        // Mirroring is done before clamping, so an out-of-range index is clamped on its mirrored
        // value: with size 5, index -2 mirrors to 6 and clamps to 4.
        if (StringFormatter.isRtl()) index = size - 1 - index;
        if (index < 0) index = 0;
        return index >= size ? size > 0 ? size - 1 : 0 : index;
    }

}

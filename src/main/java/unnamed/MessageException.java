/*
 * Unchecked exception whose getMessage builds its text from a prefix resolved through
 * StringResolver followed by the detail string. It also carries the same offset helper, which adds
 * the two transient defaults (300 and 400) to a value, logs the sum and returns it.
 */
package unnamed;

import selsavex.SelsaVex;

public final class MessageException extends RuntimeException {

    private static final long serialVersionUID = 6208777692136933357L;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public final String detail;

    public MessageException(String detail) {
        // Only the field is set; getMessage below supplies the text instead of Throwable's own
        // message.
        this.detail = detail;
    }

    public long adjustOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        val = this.baseOffset + this.extraOffset + val;
        this.logOffset(val);
        return val;
    }

    public void logOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
    }

    @Override
    public String getMessage() {
        SelsaVex.SelsaVex &= 0xe;
        return StringResolver.decode("MRQCQg1QJlsbEBw1EwpJBBUPWlISGBoNDkpTUA===") + this.detail;
    }
}

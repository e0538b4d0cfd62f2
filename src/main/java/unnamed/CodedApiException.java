/*
 * An ApiException that also carries an integer code, read through the public field or getCode. The
 * constructor that takes only a message and reason has no code argument and sets the code to -1.
 */
package unnamed;

import javax.annotation.Nonnull;

public final class CodedApiException extends ApiException {

    public final int code;


    public CodedApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public CodedApiException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public CodedApiException(String msg, @Nonnull ApiException.Reason reason) {
        super(msg, reason);
        this.code = -1;
    }

    public CodedApiException(int code, String msg, @Nonnull ApiException.Reason reason) {
        super(msg, reason);
        this.code = code;
    }

}

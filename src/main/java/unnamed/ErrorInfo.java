/*
 * Carries an error answer's code, message and detail, filled by Gson from the SerializedName keys
 * and readable through its getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ErrorInfo implements Serializable {
    @SerializedName("EA4CQA===")
    private int errorCode;
    /**
     * Transient, so skipped by Gson and by Java serialization; a Java-deserialized copy holds 0
     * here, because field initializers are not rerun.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    public long sumOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        formatSum(total);
        return total;
    }

    public void formatSum(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        ValueFormatter.format("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public int getErrorCode() {
        SelsaVex.SelsaVex &= 0xe;
        return errorCode;
    }

    /** The error's text (empty when the answer carried none) and its details. */
    @SerializedName("FhMZQRs==")
    private String message = "";
    /**
     * Without SerializedName, Gson matches this by its field name under default naming.
     */
    private String detail;

    public String message() {
        return message;
    }

    public String detail() {
        return detail;
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The status part of a server response: its result code and message. Callers read the code as
 * retryCount or interval and the message as error or label.
 */
public final class DelayConfig2 {
    @SerializedName("code")
    public int retryCount;
    @SerializedName("msg")
    public String error;

    public int getInterval() {
        return retryCount;
    }

    public String getLabel() {
        return error;
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * Reads a server answer given as JSON: the status object holds the business code (0 is success),
 * the data object the payload. An answer without a status counts as success, as in ApiResponse.
 */
public final class ResponseChecker {

    private static final String STATUS = StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=");
    private static final String DATA = StringDecoder.decode("AQQYXgYeEkstEBgHAA===");
    private static final String CODE = StringDecoder.decode("EA4PSw===");

    private ResponseChecker() {
    }

    public static boolean isSuccess(JSONObject answer) {
        JSONObject status = answer.optJSONObject(STATUS);
        return status == null || status.optInt(CODE, 0) == 0;
    }

    public static JSONObject getData(JSONObject answer) {
        return answer.optJSONObject(DATA);
    }
}

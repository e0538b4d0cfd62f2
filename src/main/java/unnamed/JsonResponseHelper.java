package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the app server's answer as JSON: its status (a code, 0 for success, and a message) and
 * its data. An answer without a status counts as a success, as in ApiResponse; missing data reads
 * as empty.
 */
public final class JsonResponseHelper {

    private JsonResponseHelper() {
    }

    private static JSONObject status(JSONObject answer) {
        return answer == null ? null : answer.optJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
    }

    public static boolean isSuccess(JSONObject answer) {
        return getCode(answer) == 0;
    }

    public static int getCode(JSONObject answer) {
        JSONObject status = status(answer);
        return status == null ? 0 : status.optInt(StringResolver.decode("EA4PSw==="), 0);
    }

    public static int getErrorCode(JSONObject answer) {
        return getCode(answer);
    }

    public static String getMessage(JSONObject answer) {
        JSONObject status = status(answer);
        return status == null ? "" : status.optString(StringResolver.decode("FhMZQRs=="), "");
    }

    public static String getErrorMessage(JSONObject answer) {
        return getMessage(answer);
    }

    public static String getError(JSONObject answer) {
        return getMessage(answer);
    }

    public static JSONObject getData(JSONObject answer) {
        JSONObject data = answer == null ? null : answer.optJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
        return data == null ? new JSONObject() : data;
    }

    public static JSONObject extractData(JSONObject answer) {
        return getData(answer);
    }

    public static JSONArray getDataArray(JSONObject answer) {
        JSONArray data = answer == null ? null : answer.optJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
        return data == null ? new JSONArray() : data;
    }
}

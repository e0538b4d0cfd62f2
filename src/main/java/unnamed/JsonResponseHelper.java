package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a server response held as a JSONObject: its status object (code and msg, 0 meaning
 * success) and its data.
 */
public final class JsonResponseHelper {
    private JsonResponseHelper() {
    }

    private static JSONObject status(JSONObject response) {
        JSONObject status = response.optJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
        return status != null ? status : new JSONObject();
    }

    public static int getCode(JSONObject response) {
        return status(response).optInt("code", -1);
    }

    public static int getErrorCode(JSONObject response) {
        return getCode(response);
    }

    public static boolean isSuccess(JSONObject response) {
        return getCode(response) == 0;
    }

    public static String getMessage(JSONObject response) {
        return status(response).optString("msg", "");
    }

    /** The message of a failed response; "" for a successful one. */
    public static String getErrorMessage(JSONObject response) {
        return isSuccess(response) ? "" : getMessage(response);
    }

    public static String getError(JSONObject response) {
        return getErrorMessage(response);
    }

    public static JSONObject getData(JSONObject response) {
        return response.optJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
    }

    public static JSONObject extractData(JSONObject response) {
        return getData(response);
    }

    public static JSONArray getDataArray(JSONObject response) {
        return response.optJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
    }
}

/*
 * Serializable room record with Gson field names. fromJson fills it from an org.json object and
 * attaches the given session id, and computeDelay adds the two transient delays to a base and logs
 * the total.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

public final class RoomInfo4 implements Serializable {

    @SerializedName("HQAGSw===")
    public String title;

    @SerializedName("HQAGSywe=")
    public String description;

    @SerializedName("Hg4JRwUVIkEWEQ===")
    public int code;

    @SerializedName("HwAJSwU==")
    public String sessionId;

    @SerializedName("AAkEXB0zDkoX=")
    public String detail;

    @SerializedName("GhI4RgYHLU8QERU==")
    public boolean enabled = false;

    @SerializedName("EA4PSw===")
    public int statusCode;

    /**
     * Transient, so left out of Java serialization and, by Gson's default, out of JSON.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    public static RoomInfo4 fromJson(JSONObject json, String sessionId) throws JSONException {
        SelsaVex.SelsaVex &= 0xe;
        RoomInfo4 contact = new RoomInfo4();
        // optString returns an empty string rather than null for a missing key, so title and
        // description are never null here.
        contact.title = json.optString(StringDecoder.decode("EA4eQB0CGA==="));
        contact.description = json.optString(StringDecoder.decode("EA4eQB0CGHEXGg==="));
        String code = json.optString("code");
        // A decoded substring is stripped before parsing. An empty result leaves code and
        // statusCode at 0, while text that is not an integer makes Integer.parseInt throw
        // NumberFormatException out of this method.
        code = code.replace(StringDecoder.decode("WA==="), "");

        if (!TextUtils.isEmpty(code)) {
            contact.code = Integer.parseInt(code);
            contact.statusCode = Integer.parseInt(code);
        }
        contact.sessionId = sessionId;
        // The first key wins, the second is read only when the first is absent, and with neither
        // key detail stays null.
        if (json.has(StringDecoder.decode("FRI0TQYUBA==="))) {
            contact.detail = json.optString(StringDecoder.decode("FRI0TQYUBA==="));
        } else if (json.has(StringDecoder.decode("FRIIQQ0V="))) {
            contact.detail = json.optString(StringDecoder.decode("FRIIQQ0V="));
        }
        return contact;
    }

    /**
     * Sum of both delays plus base. For example, base = 50 gives 750.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = shortDelay + longDelay + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }
}

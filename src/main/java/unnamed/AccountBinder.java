package unnamed;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Two jobs around the signed-in account. It keeps the account's bind key, which the code passes
 * to the unlock, decrypt and xor steps that read the app's hidden data; those steps hand their
 * input back unchanged (this project reads no hidden data). And it asks the server to bind a
 * Facebook account to the user, telling the caller the outcome on the main thread.
 */
public final class AccountBinder {

    /** The server's name of the bind call. */
    public static final String BIND_ENDPOINT = "bindFacebook";

    private static final AccountBinder INSTANCE = new AccountBinder();

    private static volatile String bindKey;

    public interface BindCallback {
        void onBindResult(boolean success);
    }

    public static AccountBinder getInstance() {
        return INSTANCE;
    }

    /** Keeps the account's key (null clears it). */
    public static void bind(String key) {
        bindKey = key;
    }

    public static String getBindKey() {
        return bindKey;
    }

    /** Hidden data is handed back unchanged. */
    public static String unlock(String data, String packageName) {
        return data;
    }

    /** Hidden data is handed back unchanged. */
    public static byte[] decrypt(byte[] data) {
        return data;
    }

    /** Hidden data is handed back unchanged. */
    public static byte[] xorWithKey(byte[] data, String key) {
        return data;
    }

    /** Sends the bind request; success is the server's success answer. */
    public void bind(Activity activity, int uid, String token, String accessToken, String fbName, String fbUserId,
                     final BindCallback callback) {
        HashMap<String, Object> params = ApiParams.buildParams(BIND_ENDPOINT);
        params.put("uid", uid);
        params.put("token", token);
        params.put("access_token", accessToken);
        params.put("fb_name", fbName);
        params.put("fb_id", fbUserId);
        HttpClient2.request(AppConfig.baseLogPath, BIND_ENDPOINT, HttpClient2.RequestMethod.POST, params,
                new HttpClient2.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int code, String body, int requestId, Object tag) {
                        boolean success = false;
                        try {
                            success = code == 200 && JsonResponseHelper.isSuccess(new JSONObject(body));
                        } catch (Exception e) {
                            Logger2.warn(BIND_ENDPOINT, e);
                        }
                        report(callback, success);
                    }

                    @Override
                    public void onFailure(int code, String message, int requestId, Object tag) {
                        report(callback, false);
                    }
                });
    }

    private static void report(final BindCallback callback, final boolean success) {
        if (callback != null) {
            MainThread.runOnMainThread(() -> callback.onBindResult(success));
        }
    }
}

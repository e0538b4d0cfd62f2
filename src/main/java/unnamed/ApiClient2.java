/*
 * Builds GET requests for three endpoints and parses a JSON reply into SongItem lists. Each
 * request method fills a HashMap with an app token (the value is Strategycentertadvappinfo's
 * cached token), the folder and the id, then hands it to HttpClient2.request against
 * AppConfig.baseLogPath, using the same encoded path string it used when building the token entry,
 * plus a request code of 8, 5 or 6. parseItems does not send anything; callers pass it a response
 * body. Every method first masks SelsaVex.SelsaVex with 0xe, which keeps only bits 1 to 3 of that
 * shared field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

public final class ApiClient2 {

    public transient long startTime;
    public transient long pausedTime;

    /**
     * withDetails has two effects: it adds one extra parameter set to 1, and it passes 1 instead
     * of 0 as the last argument to HttpClient2.request; the code 8 is passed through unchanged.
     */
    public static void requestWithFlag(int id, String folder, boolean withDetails, HttpClient2.ResponseCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        // The key is whatever CommonUtils.putAppToken returns after CommonUtils.putDecoded has
        // been given params and the same path string used in the request below; the value is the
        // cached token.
        params.put(CommonUtils.putAppToken(params, CommonUtils.putDecoded("AAQKXAoYT2UGAjQGEgJNOhUAXBEc=", params, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="),
                Strategycentertadvappinfo.getInstance().getCachedToken());
        params.put(StringResolver.decode("GAQSeQYCBQ==="), folder);
        params.put(StringResolver.decode("ABUKXB0=="), id);
        // When false the extra key is left out entirely rather than sent as 0.
        if (withDetails) {
            params.put(StringResolver.decode("BxgbSw==="), 1);
        }
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AAQKXAoYT2UGAjQGEgJNOhUAXBEc="), HttpClient2.RequestMethod.GET, params,
                callback, 8, withDetails ? 1 : 0);
    }

    /**
     * Same parameters as requestWithFlag minus the optional flag, on a different path, with
     * request code 5 and null as the last argument.
     */
    public static void requestDetails(int id, String folder, HttpClient2.ResponseCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        params.put(CommonUtils.putAppToken(params, CommonUtils.putDecoded("AAQKXAoYT1wdGxQgBApcChg==", params, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="),
                Strategycentertadvappinfo.getInstance().getCachedToken());
        params.put(StringResolver.decode("GAQSeQYCBQ==="), folder);
        params.put(StringResolver.decode("ABUKXB0=="), id);
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AAQKXAoYT1wdGxQgBApcChg=="), HttpClient2.RequestMethod.GET, params, callback, 5, null);
    }

    /**
     * Same parameter set again on a third path, with request code 6 and null as the last argument.
     */
    public static void requestStatus(int id, String folder, HttpClient2.ResponseCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        params.put(CommonUtils.putAppToken(params, CommonUtils.putDecoded("AAQKXAoYT1sBEQsgBApcChg==", params, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="),
                Strategycentertadvappinfo.getInstance().getCachedToken());
        params.put(StringResolver.decode("GAQSeQYCBQ==="), folder);
        params.put(StringResolver.decode("ABUKXB0=="), id);
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AAQKXAoYT1sBEQsgBApcChg=="), HttpClient2.RequestMethod.GET, params, callback, 6, null);
    }

    /**
     * Parses the response into items: plain names get type 0, objects get type 1.
     */
    public static ArrayList<SongItem> parseItems(String json) {
        // Control flow: if the first nested object has a given key, an empty list is returned at
        // once. Otherwise plain names are added before objects, so every type 0 item precedes
        // every type 1 item. A missing outer object makes getJSONObject throw, so the result is
        // empty. On any JSONException the stack trace is printed and the items gathered so far are
        // returned, giving a partial list.
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<SongItem> items = new ArrayList<>();
        try {
            JSONObject o = new JSONObject(json);
            if (o.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")).has(StringResolver.decode("EA4PSw==="))) {
                return items;
            }
            JSONObject o2 = o.getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
            if (o2.has(StringResolver.decode("EhMfRxoEEg==="))) {
                JSONArray names = o2.getJSONArray(StringResolver.decode("EhMfRxoEEg==="));
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    SongItem songItem = new SongItem();
                    songItem.setName(name);
                    songItem.setType(0);
                    items.add(songItem);
                }
            }
            if (o2.has(StringResolver.decode("AA4FSRo=="))) {
                JSONArray music = o2.getJSONArray(StringResolver.decode("AA4FSRo=="));
                for (int i = 0; i < music.length(); i++) {
                    JSONObject musicItem = music.getJSONObject(i);
                    // Each object is mapped through its JSON text by GsonUtils; its type is then
                    // overwritten to 1 whatever the payload held.
                    SongItem songItem = GsonUtils.fromJsonClass(musicItem.toString(), SongItem.class);
                    songItem.setType(1);
                    items.add(songItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Sums pausedTime, startTime and delta, e.g. 100 + 2000 + 50 = 2150, logs that total and
     * returns it; a long overflow would wrap silently.
     */
    public long addElapsed(long delta) {
        SelsaVex.SelsaVex &= 0xe;
        long total = pausedTime + startTime + delta;
        logElapsed(total);
        return total;
    }

    /**
     * Hands the total and a decoded suffix to Clock.formatLog; the first string argument is passed
     * without going through StringResolver.decode.
     */
    public void logElapsed(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Clock.formatLog("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
}

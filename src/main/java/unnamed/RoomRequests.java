/*
 * Process-wide singleton that sends room-related HTTP requests and turns their responses into
 * listener callbacks or EventDispatcher events. Each request method fills a parameter map, tags
 * the call with a numeric request code and an extra value, and passes this object as the response
 * callback. handleResponse switches on that code, parses the JSON body, and hands the extra back
 * unchanged as event data or a listener's requestId. Page data is fetched once and cached until
 * clearPageData resets it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RoomRequests implements HttpClient2.ResponseCallback {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile RoomRequests instance;
    /**
     * Defaults are 300 ms here and 400 ms in extraDelayMs; scheduleDelay adds both to the delay it
     * is given.
     */
    public transient long baseDelayMs;
    public transient long extraDelayMs;
    /**
     * Cache filled by loadPageData; null means it has not been fetched yet or was cleared.
     */
    public PageData pageData;
    /**
     * Kept free of duplicates by addListener and walked by index in handleResponse for codes 1012,
     * 1021 and 1025.
     */
    public final ArrayList<RoomListener> listeners;

    /**
     * Static accessor the anonymous callback in loadPageData uses to read the cache of the outer
     * instance.
     */
    public static PageData getPageData(RoomRequests requests) {
        // Masks the shared SelsaVex value with 0xe, keeping only bits 1 to 3 so it stays within 0
        // to 14; every method in this class repeats the step.
        SelsaVex.SelsaVex &= 0xe;
        return requests.pageData;
    }

    /**
     * Stores data in the cache and returns that same value, so the caller can assign and use it in
     * one expression.
     */
    public static PageData setPageData(RoomRequests requests, PageData data) {
        SelsaVex.SelsaVex &= 0xe;
        requests.pageData = data;
        return data;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private RoomRequests() {
        this.baseDelayMs = 300L;
        this.extraDelayMs = 400L;
        this.pageData = null;
        this.listeners = new ArrayList<>();
    }

    public static RoomRequests getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // The first, unlocked check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RoomRequests.class) {
                if (instance == null) {
                    instance = new RoomRequests();
                }
            }
        }

        return instance;
    }

    /**
     * Example: with the defaults, a delay of 100 gives 400 + 300 + 100 = 800 ms, which is logged
     * and returned.
     */
    public long scheduleDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelayMs + this.baseDelayMs + delay;
        this.logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public void clearPageData() {
        SelsaVex.SelsaVex &= 0xe;
        this.pageData = null;
    }

    /**
     * Answers from the cache when it is set, otherwise fetches and caches the page data. The
     * callback is cast to PageDataHandler, so a LoadCallback that does not implement it throws
     * ClassCastException. Two calls made before the first response arrives each start a fetch, and
     * the later response overwrites the cache.
     */
    public void loadPageData(final LoadCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        PageData current = this.pageData;
        if (current == null) {
            HttpClient2.execute(RoomApi.getPageDataCall(), new ResponseConverter<ApiResponse<PageData>>() {
                public void onSuccess(int code, ApiResponse<PageData> response, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // A null response or null data caches nothing and skips the callback, so the
                    // caller gets no answer for that fetch.
                    if (response != null && response.data != null) {
                        RoomRequests.setPageData(RoomRequests.this, response.data);
                        if (callback != null) {
                            ((PageDataHandler) callback).onPageData(RoomRequests.getPageData(RoomRequests.this));
                        }
                    }

                }

                @Override
                public void onError(int code, String message, int requestCode, Object extra) {
                    // Errors are dropped, so the callback is never called when the fetch fails.
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onResponse(int code, ApiResponse<PageData> body, int requestCode, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Routes every delivered response into the same onSuccess path.
                    onSuccess(code, (ApiResponse) body, requestCode, extra);
                }
            });
        } else if (callback != null) {
            ((PageDataHandler) callback).onPageData(current);
        }

    }

    public void addListener(RoomListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // contains uses equals, so a listener equal to one already registered is not added a
        // second time.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public void removeListener(RoomListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // Removing a listener that was never added changes nothing.
        this.listeners.remove(listener);
    }

    /**
     * Results come back under code 1012; value travels as the extra and reaches onInfoLoaded as
     * requestId.
     */
    public void requestRoomInfo(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        // The nested helper calls all write into map, and Java evaluates the innermost call first,
        // so entries are added from the inside out.
        CommonUtils.putAppInfo(map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ4EQ0cXBFogGxYeKAVIBg===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ4EQ0cXBFogGxYeKAVIBg==="), HttpClient2.RequestMethod.GET, map, this, 1012, value);
    }

    /**
     * Answered under code 1024, which shows a save toast on success and posts event -532 with text
     * as its data.
     */
    public void requestSetRoomTitle(int roomId, String text) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), roomId);
        map.put(StringResolver.decode("BwAHRTYEDl4bFw==="), text);
        CommonUtils.putAppInfo(map, StringResolver.decode("Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1024, text);
    }

    /**
     * Answered under code 1022 as event -512 carrying the parsed profile list, with value as the
     * event extra.
     */
    public void requestRoomMembers(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(value, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ4EQ0cXBFowGBgQCidHGgQ==", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "ABUKXB0=="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ4EQ0cXBFowGBgQCidHGgQ=="), HttpClient2.RequestMethod.GET, map, this, 1022, value);
    }

    /**
     * Answered under code 1013 as event -503 with roomId as its data.
     */
    public void requestLockRoom(int roomId) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonUtils.putAppSecret(map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8MJ9lPTwFeUHfZFhPLPI===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "Bw4ASwc=="), "HBE=="), 1);
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8MJ9lPTwFeUHfZFhPLPI==="), HttpClient2.RequestMethod.GET, map, this, 1013, roomId);
    }

    /**
     * Answered under code 1023, which only shows a toast; an empty password selects the unlock
     * message there.
     */
    public void requestSetLockPassword(int roomId, String password) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), roomId);
        map.put(StringResolver.decode("AwAYXR4U="), password);
        CommonUtils.putAppInfo(map, StringResolver.decode("Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1023, password);
    }

    /**
     * Sends a fixed 0 as one of the integer parameters; the answer comes back under code 1014 as
     * event -502 with roomId as its data.
     */
    public void requestLockStatus(int roomId) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(0, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8MJ9lPTwFeUHfZFhPLPI===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "HBE=="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8MJ9lPTwFeUHfZFhPLPI==="), HttpClient2.RequestMethod.GET, map, this, 1014, roomId);
    }

    /**
     * Answered under code 1026, whose result handleResponse parses but neither posts nor passes to
     * listeners.
     */
    public void requestRoomPermission(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(value, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "HggIcQQfBUs=="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1026, value);
    }

    /**
     * Sent as POST with the notice wrapped in a StringBuffer; the answer comes back under code
     * 1018 as event -509 with the plain notice as data.
     */
    public void requestSetNotice(int roomId, String notice) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonUtils.putAppSecret(map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "Bw4ASwc=="), "ERQHQgwECEA=="), new StringBuffer(notice));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.POST, map, this, 1018, notice);
    }

    /**
     * Answered under code 1025, where the extra is unboxed, so value must stay an Integer.
     */
    public void checkRoomState(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(value, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "ABUKWhwD="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1025, value);
    }

    /**
     * Builds and sends the upload on a cached executor thread, so the caller is not blocked; image
     * is dereferenced on that thread, so a null image fails there and not in the caller.
     */
    public void uploadRoomImage(final int roomId, final File image) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Copies the path into a new File object that is placed in the POST parameters.
                File file = new File(image.getAbsolutePath());
                HashMap<String, Object> map = new HashMap<>();
                map.put(CommonUtils.putDecoded("AQ4EQ0cFEUoTABwhDgRDIB0G=", map, StringResolver.decode("EgIfRwYe="), "AQgP="), roomId);
                map.put(StringResolver.decode("AwkEWgY=="), file);
                CommonUtils.putAppInfo(map, StringResolver.decode("Bw4ASwc=="));
                // Passes no extra value, so the event -510 posted for code 1020 carries null data.
                HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ4EQ0cFEUoTABwhDgRDIB0G="), HttpClient2.RequestMethod.POST, map, RoomRequests.this, 1020, null);
            }
        });
    }

    /**
     * Answered under code 1019 as event -507 with name as its data.
     */
    public void requestSetRoomName(int roomId, String name) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), roomId);
        map.put(StringResolver.decode("AQ8KQww=="), name);
        CommonUtils.putAppInfo(map, StringResolver.decode("Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1019, name);
    }

    /**
     * Answered under code 1030 as event -609 with value as its data.
     */
    public void requestRoomBlacklist(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(value, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "GBUdcQgUDEccKxocDx9cBhw=="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1030, value);
    }

    /**
     * Sent under request code 1029 with no extra value.
     */
    public void requestRoomAdmins(int roomId, int value) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        CommonUtils.putAppInfo(map, Logger4.putInt(value, map, Logger4.putInt(roomId, map, CommonUtils.putDecoded("AQ8IT9lINOwREAcfQkWRGF0XEE===", map, StringResolver.decode("EgIfRwYe="), "AQgP="), "GBUdcQQZAnEfGx0WDQ==="), "Bw4ASwc=="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ8IT9lINOwREAcfQkWRGF0XEE==="), HttpClient2.RequestMethod.GET, map, this, 1029, null);
    }

    @Override
    public void onResponse(int code, Object body, int requestCode, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        // Casts the body to String, so every response routed here must carry a string body.
        this.handleResponse(code, (String) body, requestCode, extra);
    }

    /**
     * Shared rules: a non-200 code always counts as failure. For the event cases, cancelable marks
     * a server-reported success and invalid marks an HTTP failure. Example: code 500 gives invalid
     * true and cancelable false, while code 200 with an unsuccessful or unparsable body leaves
     * both false.
     */
    public void handleResponse(int code, String body, int requestCode, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<RoomListener> listenerList = this.listeners;
        VideoInfo info = null;
        // Used as 1 or 0. position starts at 0 and serves as the listener loop index, and in cases
        // 1016 and 1022 as the success result.
        int success = 1;
        int position = 0;
        EventDispatcher.Event event;
        switch (requestCode) {
            case 1012:
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(body);
                        if (TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(object))) {
                            // Success needs code 200, an empty error message and data that parses;
                            // any other outcome leaves info null.
                            info = GsonHolder2.INSTANCE.configure(GsonUtils.getGson()).fromJson(JsonResponseHelper.getData(object).toString(), VideoInfo.class);
                        } else {
                            success = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = 0;
                    }
                } else {
                    success = 0;
                }

                for (; position < listenerList.size(); position++) {
                    // The extra is unboxed from Integer here, so code 1012 must be requested with
                    // an Integer extra.
                    listenerList.get(position).onInfoLoaded(success != 0, info, (Integer) extra);
                }
                break;
            case 1013:
                // Marks the event cancelable only on a server-reported success.
                event = new EventDispatcher.Event(-503);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // HTTP failure is marked separately from an unsuccessful body, so listeners
                    // can tell the two apart.
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1014:
                event = new EventDispatcher.Event(-502);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1016: {
                // If parsing throws partway through, the profiles added so far stay in the payload
                // while cancelable stays false.
                event = new EventDispatcher.Event(-504);
                ArrayList list = new ArrayList<>();
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(body);
                        if (TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(object))) {
                            JSONArray array = JsonResponseHelper.getDataArray(object);

                            for (int k = 0; k < array.length(); k++) {
                                list.add(UserProfile.fromJson(array.getJSONObject(k)));
                            }
                        } else {
                            success = 0;
                        }
                        // Reached only when parsing finished, so position becomes 1 just for a
                        // full success and stays 0 for a non-200 code or an exception.
                        position = success;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                event.cancelable = position != 0;
                event.payload = list;
                event.extra = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            }
            case 1017:
                event = new EventDispatcher.Event(-506);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1018:
                event = new EventDispatcher.Event(-509);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1019:
                event = new EventDispatcher.Event(-507);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1020:
                event = new EventDispatcher.Event(-510);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1021: {
                ArrayList<UserProfile> members = new ArrayList<>();
                int total = 0;
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(body);
                        if (TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(object))) {
                            JSONObject data = JsonResponseHelper.getData(object);
                            // Both the array and the count come from the data object, and total is
                            // read before the member loop runs.
                            JSONArray jsonArray = data.getJSONArray(StringResolver.decode("BhIOXBo=="));
                            total = data.getInt(StringResolver.decode("BhIOXAcFDA==="));

                            for (int k = 0; k < jsonArray.length(); k++) {
                                members.add(UserProfile.fromJson(jsonArray.getJSONObject(k)));
                            }
                        } else {
                            success = 0;
                        }
                    } catch (Exception e) {
                        // the total keeps its value when only the member list failed
                        e.printStackTrace();
                        success = 0;
                    }
                } else {
                    success = 0;
                }

                for (; position < listenerList.size(); position++) {
                    // position is still 0 here, so every registered listener is notified.
                    listenerList.get(position).onMembersLoaded(success != 0, total, members, (Integer) extra);
                }
                break;
            }
            case 1022: {
                event = new EventDispatcher.Event(-512);
                ArrayList list = new ArrayList<>();
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(body);
                        if (TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(object))) {
                            JSONArray array = JsonResponseHelper.getDataArray(object);

                            for (int k = 0; k < array.length(); k++) {
                                list.add(UserProfile.fromJson(array.getJSONObject(k)));
                            }
                        } else {
                            success = 0;
                        }
                        position = success;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Follows the same rules as case 1016, posting under -512 instead.
                event.cancelable = position != 0;
                event.payload = list;
                event.extra = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            }
            case 1023:
                try {
                    // Only code 200 with a successful body shows a toast; any failure is silent
                    // and posts no event.
                    if (code == 200 && JsonResponseHelper.isSuccess(new JSONObject(body))) {
                        // The extra must be a String or null; TextUtils.isEmpty treats null like
                        // an empty string and picks the unlock message.
                        if (!TextUtils.isEmpty((String) extra)) {
                            Toast toast = new Toast(Strategycentertadvappinfo.requireInstance());
                            View view = LayoutInflater.from(Strategycentertadvappinfo.requireInstance()).inflate(R.layout.iguana_taost_room_lock, null);
                            TextView tipView = view.findViewById(R.id.iguana_tv_lock_tip);
                            tipView.setSelected(true);
                            // Inserts the extra string into the lock tip resource text.
                            tipView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_set_lock_tip), (String) extra));
                            toast.setView(view);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            Toast toast = new Toast(Strategycentertadvappinfo.requireInstance());
                            View view = LayoutInflater.from(Strategycentertadvappinfo.requireInstance()).inflate(R.layout.iguana_taost_room_lock, null);
                            ((TextView) view.findViewById(R.id.iguana_tv_lock_tip)).setText(ResourceUtils.getString(R.string.iguana_room_un_lock_tip));
                            toast.setView(view);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1024:
                event = new EventDispatcher.Event(-532);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            // The toast is shown before the event is posted, and only on success.
                            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_save_success);
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1025: {
                // Unboxes the extra, so code 1025 needs an Integer extra; a null extra throws
                // NullPointerException here.
                int intValue = (Integer) extra;
                boolean empty;
                if (code == 200) {
                    try {
                        // True only for code 200 whose body has no error message; an exception or
                        // a non-200 code gives false.
                        empty = TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(new JSONObject(body)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        empty = false;
                    }
                } else {
                    empty = false;
                }

                for (; position < listenerList.size(); position++) {
                    listenerList.get(position).onStateChecked(empty, intValue);
                }
                break;
            }
            case 1026:
                if (code == 200) {
                    try {
                        TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(new JSONObject(body)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1027:
                // Same success and invalid rules as the other event cases, posted under -605.
                event = new EventDispatcher.Event(-605);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            case 1030:
                event = new EventDispatcher.Event(-609);
                if (code == 200) {
                    try {
                        if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                            event.cancelable = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    event.invalid = true;
                }

                event.data = extra;
                EventDispatcher.getInstance().post2(event);
                break;
            default:
                // Any other request code is dropped with no event or callback.
                break;
        }

    }

    /**
     * Carries no methods; loadPageData casts it to PageDataHandler before calling back.
     */
    public interface LoadCallback {
    }

    /**
     * Receives the results for codes 1021, 1025 and 1012 in the order declared; requestId is the
     * Integer extra given with the request.
     */
    public interface RoomListener {
        void onMembersLoaded(boolean success, int total, List<UserProfile> members, int requestId);

        void onStateChecked(boolean success, int requestId);

        void onInfoLoaded(boolean success, VideoInfo info, int requestId);
    }
}

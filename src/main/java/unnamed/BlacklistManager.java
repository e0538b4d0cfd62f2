package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Singleton that keeps a local set of blocked user ids and answers its own HTTP requests. Each
 * request code passed to HttpClient2.send selects a branch in handleResponse.
 */
public final class BlacklistManager implements HttpClient2.ResponseCallback {
    public transient long baseDelay = 300L;
    /**
     * Local cache only, filled by markBlocked and emptied by removeBlocked and clearBlocked.
     * isBlocked reads nothing from the server.
     */
    public final HashSet<Integer> blockedIds = new HashSet<>();
    public CountdownTextDialog dialog;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance to
     * another thread.
     */
    public static volatile BlacklistManager instance;
    public transient long maxDelay = 400L;

    private BlacklistManager() {
    }

    public static void requestAction(BlacklistManager blacklistManager, int i, int i2, int i3, String str) {
        SelsaVex.SelsaVex &= 0xe;
        blacklistManager.sendBlockRequest(i, i2, i3, str);
    }

    /**
     * Checked once without the lock for speed and again under it, so two threads racing on first
     * use still create only one manager.
     */
    public static BlacklistManager getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        if (instance == null) {
            synchronized (BlacklistManager.class) {
                if (instance == null) {
                    instance = new BlacklistManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty body, but an empty list when the body has no items. If the
     * JSON breaks partway, the items parsed before the error are still returned.
     */
    private ArrayList<UserProfile> parseNestedList(String str) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList<UserProfile> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA===")).getJSONArray(StringResolver.decode("BhIOXBo=="));
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(UserProfile.fromJson(jSONArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same contract as parseNestedList, except the array sits directly under the top-level object
     * instead of one level down.
     */
    private ArrayList<UserProfile> parseList(String str) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList<UserProfile> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(UserProfile.fromJson(jSONArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The dialog is built on each call against the current top activity, so its buttons act on
     * the given uid. Nothing is shown when there is no live top activity.
     */
    private void showRemoveDialog(String str, int i) {
        SelsaVex.SelsaVex &= 0xe;
        this.dialog = null;
        if (this.dialog == null) {
            Activity topActivity = ActivityRouter.getTopActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                CountdownTextDialog countdownTextDialog = new CountdownTextDialog(topActivity);
                this.dialog = countdownTextDialog;
                // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
                countdownTextDialog.setMessageGravity(17);
                this.dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener() {
                    @Override
                    public void onNotify(DialogInterface2 appDialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        appDialog.cancel();
                    }
                });
                CountdownTextDialog countdownTextDialog2 = this.dialog;
                countdownTextDialog2.setPositiveButton(ResourceUtils.getString(R.string.iguana_remove_black), new DialogClickListener() {
                    @Override
                    public void onNotify(DialogInterface2 appDialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        appDialog.cancel();
                        BlacklistManager.this.unblockUser(i);
                    }
                });
            }
        }
        if (this.dialog == null) {
            return;
        }
        this.dialog.setMessage(str);
        this.dialog.show();
    }

    /**
     * Request code 7. The bundle carries the event code (i2), payload (i3) and target uid (i), and
     * handleResponse reads them back under the same keys.
     */
    private void sendBlockRequest(int i, int i2, int i3, String str) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap hashMap = new HashMap();
        // A null remark falls back to a default string. That same string is also used as the
        // request path below, so both must change together.
        hashMap.put(StringResolver.decode("EgIfRwYe="), str == null ? StringResolver.decode("BhIOXEcDFEwRBhARBA===") : str);
        hashMap.put(StringResolver.decode("BggP="), "" + Strategycentertadvappinfo.requireInstance().getUserId());
        hashMap.put(StringResolver.decode("Bw4ASwc=="), "" + Strategycentertadvappinfo.requireInstance().getCachedToken());
        hashMap.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(i));
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("FhcOQB05BQ==="), i2);
        bundle.putInt(StringResolver.decode("EhMMHw==="), i3);
        bundle.putInt(StringResolver.decode("EhMMHA==="), i);
        HttpClient2.send(AppConfig.BASE_URL, str == null ? StringResolver.decode("BhIOXEcDFEwRBhARBA===") : str, HttpClient2.RequestMethod.GET, hashMap, this, 7, bundle);
    }

    /**
     * Shorthand for postAction with tag 0 and no remark.
     */
    public void postSimpleAction(int targetUid, int selectedType) {
        SelsaVex.SelsaVex &= 0xe;
        postAction(targetUid, selectedType, 0, null);
    }

    /**
     * Runs sendAction (request code 8) on a worker thread. The caller returns before the request
     * is sent.
     */
    public void postAction(int targetUid, int selectedType, int tag, String remark) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                BlacklistManager.this.sendAction(targetUid, selectedType, tag, remark);
            }
        });
    }

    /**
     * Adds both configured delays to the given one. With the defaults, delay 100 gives 400 + 300 +
     * 100 = 800.
     */
    public long nextDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.maxDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    public synchronized void markBlocked(int i) {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.add(Integer.valueOf(i));
    }

    /**
     * Maps 1 to ids, 2 to list, 3 to names and 4 to page. Any other value does nothing.
     */
    public void postFetchList(int requestType, int page) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                BlacklistManager manager = BlacklistManager.this;
                if (requestType == 1) {
                    manager.fetchBlockedIds(page);
                } else if (requestType == 2) {
                    manager.fetchBlockedList(page);
                } else if (requestType == 3) {
                    manager.fetchBlockedNames(page);
                } else if (requestType == 4) {
                    manager.fetchBlockedPage(page);
                }
            }
        });
    }

    /**
     * Result is handled inside parse/handleBody. onResult and onFailure are empty, so a failed
     * request has no visible effect.
     */
    public void blockUser(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET08WEDsfAAhFJRkSWg==="));
        buildParams.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(uid));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int i, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String str = (String) super.parse(httpResponse);
                if (JsonResponseHelper.isSuccess(new JSONObject(str))) {
                    // The local set is updated before the 3301 event is posted, so listeners that
                    // call isBlocked already see the user as blocked.
                    BlacklistManager.this.markBlocked(uid);
                    EventDispatcher.Event event = new EventDispatcher.Event(3301);
                    event.payload = Integer.valueOf(uid);
                    event.cancelable = true;
                    EventDispatcher.getInstance().post2(event);
                    MainThread.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_user_black_success);
                        }
                    });
                }
                return str;
            }

            @Override
            public void onFailure(int i, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int i, String obj, int i2, Object obj2) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(i, (String) obj, i2, obj2);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    /**
     * Posts event -180 only when the response has no message and the status value is positive.
     */
    public void checkStatus(int userToCheck) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET00aERoYKAVsBRECRT4dCgc=="));
        buildParams.put(Logger4.putIntAndDecode(userToCheck, buildParams, StringResolver.decode("Bw4eRw0=="), "EgIfRwYe="), StringResolver.decode("AQQbQRsET00aERoYKAVsBRECRT4dCgc=="));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int i, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String str = (String) super.parse(httpResponse);
                JSONObject jSONObject = new JSONObject(str);
                if (JsonResponseHelper.getMessage(jSONObject) == null || Objects.equals(JsonResponseHelper.getMessage(jSONObject), "")) {
                    int optInt = JsonResponseHelper.getData(jSONObject).optInt(StringResolver.decode("Gg8JQggTCkIbBw0=="), 0);
                    if (optInt > 0) {
                        boolean z = false;
                        EventDispatcher.Event event = new EventDispatcher.Event(-180);
                        // With status 1 the user is marked blocked and type is our own id. With
                        // status 2 type is the checked user. Any other positive value posts with
                        // source false and type unset.
                        if (optInt == 1) {
                            BlacklistManager.this.markBlocked(userToCheck);
                            event.type = Strategycentertadvappinfo.requireInstance().getUserId();
                            z = true;
                        } else if (optInt == 2) {
                            event.type = userToCheck;
                            z = true;
                        }
                        event.source = z;
                        event.tag = userToCheck;
                        event.cancelable = true;
                        EventDispatcher.getInstance().post2(event);
                    }
                }
                return str;
            }

            @Override
            public void onFailure(int i, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int i, String obj, int i2, Object obj2) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(i, (String) obj, i2, obj2);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    public synchronized void clearBlocked() {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.clear();
    }

    /**
     * Shorthand for postRequest with tag 0 and no remark.
     */
    public void postDefaultAction(int target, int types) {
        SelsaVex.SelsaVex &= 0xe;
        postRequest(target, types, 0, null);
    }

    /**
     * Runs sendBlockRequest (request code 7) on a worker thread.
     */
    public void postRequest(int targetUid, int selectedType, int tag, String remark) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                BlacklistManager.requestAction(BlacklistManager.this, targetUid, selectedType, tag, remark);
            }
        });
    }

    public synchronized boolean isBlocked(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        return this.blockedIds.contains(Integer.valueOf(uid));
    }

    /**
     * Request code 10. The page is also passed as the callback cookie and returned as the event
     * extra.
     */
    public void fetchBlockedPage(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("AQQbQRsET0kXADsfAAhFJRkSWg===", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        // A negative page leaves out the page parameter entirely but is still passed on as the
        // cookie.
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("AQQbQRsET0kXADsfAAhFJRkSWg==="), HttpClient2.RequestMethod.GET, hashMap, this, 10, Integer.valueOf(page));
    }

    public void fetchBlockedList(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("BhIOXEcXBFo0FRcALQJdHQ===", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("BhIOXEcXBFo0FRcALQJdHQ==="), HttpClient2.RequestMethod.GET, hashMap, this, 2, Integer.valueOf(page));
    }

    public void fetchBlockedIds(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("BhIOXEcXBFohARsQEwJMDDwIXQY==", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("BhIOXEcXBFohARsQEwJMDDwIXQY=="), HttpClient2.RequestMethod.GET, hashMap, this, 1, Integer.valueOf(page));
    }

    public void fetchBlockedNames(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("BhIOXEcXBFo0BhAWDw9iAAMV=", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("BhIOXEcXBFo0BhAWDw9iAAMV="), HttpClient2.RequestMethod.GET, hashMap, this, 3, Integer.valueOf(page));
    }

    @Override
    public void onResponse(int i, Object obj, int i2, Object obj2) {
        SelsaVex.SelsaVex &= 0xe;
        handleResponse(i, (String) obj, i2, obj2);
    }

    /**
     * i is the HTTP status, i2 the request code given to send, and obj its cookie. A request code
     * with no branch here is ignored.
     */
    public void handleResponse(int i, String str, int i2, Object obj) {
        SelsaVex.SelsaVex &= 0xe;
        int i3 = 0;
        if (i2 == 1) {
            EventDispatcher.Event event = new EventDispatcher.Event(310);
            if (i == 200) {
                ArrayList<UserProfile> profiles = parseNestedList(str);
                if (profiles == null) {
                    profiles = new ArrayList<>();
                }
                ArrayList arrayList = new ArrayList();
                while (true) {
                    int i4 = i3;
                    if (i4 < profiles.size()) {
                        SettingsState state = new SettingsState();
                        UserProfile profile = profiles.get(i4);
                        // In the code-1 branch every entry is visible, and only entries with
                        // friend count 1 are also enabled.
                        if (profile.getFriendCount() == 1) {
                            state.enabled = true;
                        }
                        state.visible = true;
                        state.uid = profile.getUidValue();
                        state.profile = profile;
                        arrayList.add(state);
                        i3 = i4 + 1;
                    } else {
                        event.source = arrayList;
                        event.cancelable = true;
                        EventDispatcher.getInstance().post2(event);
                        return;
                    }
                }
            } else {
                event.invalid = true;
                EventDispatcher.getInstance().post2(event);
            }
        } else if (i2 == 2) {
            EventDispatcher.Event event2 = new EventDispatcher.Event(305);
            if (i == 200) {
                ArrayList<UserProfile> profiles2 = parseNestedList(str);
                if (profiles2 == null) {
                    profiles2 = new ArrayList<>();
                }
                ArrayList arrayList2 = new ArrayList();
                while (true) {
                    int i5 = i3;
                    if (i5 < profiles2.size()) {
                        SettingsState state2 = new SettingsState();
                        UserProfile profile2 = profiles2.get(i5);
                        // In the code-2 branch visible and enabled are both set only when friend
                        // count is 1.
                        if (profile2.getFriendCount() == 1) {
                            state2.enabled = true;
                            state2.visible = true;
                        }
                        state2.uid = profile2.getUidValue();
                        state2.profile = profile2;
                        arrayList2.add(state2);
                        i3 = i5 + 1;
                    } else {
                        event2.source = arrayList2;
                        event2.cancelable = true;
                        EventDispatcher.getInstance().post2(event2);
                        return;
                    }
                }
            } else {
                event2.invalid = true;
                EventDispatcher.getInstance().post2(event2);
            }
        } else if (i2 == 7) {
            // The event code comes from the caller's bundle, so the event type is chosen by
            // whoever called postRequest.
            Bundle bundle = (Bundle) obj;
            EventDispatcher.Event event3 = new EventDispatcher.Event(bundle.getInt(StringResolver.decode("FhcOQB05BQ===")));
            event3.payload = Integer.valueOf(bundle.getInt(StringResolver.decode("EhMMHw===")));
            Integer num = bundle.getInt(StringResolver.decode("EhMMHA==="));
            event3.extra = num;
            int intValue = num.intValue();
            if (i == 200) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // An empty message counts as success, and the info cache flag for the target
                    // uid is set to true.
                    if (TextUtils.isEmpty(JsonResponseHelper.getMessage(jSONObject))) {
                        event3.cancelable = true;
                        InfoCache.getInstance().updateFlag(intValue, true);
                        event3.tag = intValue;
                    } else {
                        // Error code 20001 also offers the remove dialog for the target uid, in
                        // addition to filling the error fields.
                        if (JsonResponseHelper.getCode(jSONObject) == 20001) {
                            showRemoveDialog(JsonResponseHelper.getMessage(jSONObject), intValue);
                        }
                        event3.errorMessage = JsonResponseHelper.getMessage(jSONObject);
                        event3.errorCode = JsonResponseHelper.getCode(jSONObject);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else {
                event3.invalid = true;
            }
            // Posted only when the bundle carried a positive event code.
            if (event3.code > 0) {
                EventDispatcher.getInstance().post2(event3);
            }
        } else if (i2 == 8) {
            Bundle bundle2 = (Bundle) obj;
            EventDispatcher.Event event4 = new EventDispatcher.Event(bundle2.getInt(StringResolver.decode("FhcOQB05BQ===")));
            event4.payload = Integer.valueOf(bundle2.getInt(StringResolver.decode("EhMMHw===")));
            Integer num2 = bundle2.getInt(StringResolver.decode("EhMMHA==="));
            event4.extra = num2;
            int intValue2 = num2.intValue();
            if (i == 200) {
                try {
                    if (JsonResponseHelper.isSuccess(new JSONObject(str))) {
                        event4.cancelable = true;
                        InfoCache.getInstance().updateFlag(intValue2, false);
                        event4.tag = intValue2;
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } else {
                event4.invalid = true;
            }
            // Unlike code 7, this event is always posted, whatever the event code or outcome.
            EventDispatcher.getInstance().post2(event4);
        } else if (i2 == 10 && i == 200) {
            ArrayList<UserProfile> universalList3 = parseList(str);
            EventDispatcher.Event event5 = new EventDispatcher.Event(309);
            event5.payload = universalList3;
            event5.extra = obj;
            EventDispatcher.getInstance().post2(event5);
        }
    }

    public synchronized void removeBlocked(int i) {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.remove(Integer.valueOf(i));
    }

    /**
     * Request code 8. It mirrors sendBlockRequest but uses a different default path. On success it
     * clears the info cache flag instead of setting it.
     */
    public void sendAction(int i, int i2, int i3, String str) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap hashMap = new HashMap();
        hashMap.put(StringResolver.decode("EgIfRwYe="), str == null ? StringResolver.decode("BhIOXEcFD10HFhoBCAlL=") : str);
        hashMap.put(StringResolver.decode("BggP="), "" + Strategycentertadvappinfo.requireInstance().getUserId());
        hashMap.put(StringResolver.decode("Bw4ASwc=="), "" + Strategycentertadvappinfo.requireInstance().getCachedToken());
        hashMap.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(i));
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("FhcOQB05BQ==="), i2);
        bundle.putInt(StringResolver.decode("EhMMHw==="), i3);
        bundle.putInt(StringResolver.decode("EhMMHA==="), i);
        HttpClient2.send(AppConfig.BASE_URL, str == null ? StringResolver.decode("BhIOXEcFD10HFhoBCAlL=") : str, HttpClient2.RequestMethod.GET, hashMap, this, 8, bundle);
    }

    /**
     * Asks the server to unblock the uid. Only a successful response changes local state.
     */
    public void unblockUser(int i) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET0oXGDsfAAhFJRkSWg==="));
        buildParams.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(i));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int code, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String str = (String) super.parse(httpResponse);
                if (JsonResponseHelper.isSuccess(new JSONObject(str))) {
                    // The uid is removed locally before event 3302 is posted, so listeners see
                    // isBlocked false.
                    BlacklistManager.this.removeBlocked(i);
                    EventDispatcher.Event event = new EventDispatcher.Event(3302);
                    event.payload = Integer.valueOf(i);
                    event.cancelable = true;
                    EventDispatcher.getInstance().post2(event);
                    MainThread.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_remove_black_success);
                        }
                    });
                }
                return str;
            }

            @Override
            public void onFailure(int code, String str, int i2, Object obj) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, String obj, int i2, Object obj2) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(code, (String) obj, i2, obj2);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logDecoded("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }
}

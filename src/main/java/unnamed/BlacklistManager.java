/*
 * Keeps a process-wide set of blocked user ids and sends the server requests that block, unblock,
 * check and list users, turning each reply into an event posted through EventDispatcher. List
 * fetches and the two uid actions go through HttpClient2.send with this object as the callback and
 * a numeric request code, and handleResponse switches on that code. blockUser, unblockUser and
 * checkStatus instead use HttpClient2.enqueue with anonymous converters that do their work inside
 * handleBody. The post* methods run the matching request on the cached executor rather than on the
 * caller's thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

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

public final class BlacklistManager implements HttpClient2.ResponseCallback {
    /**
     * Read only by nextDelay, which adds both this and maxDelay to its argument.
     */
    public transient long baseDelay = 300L;
    /**
     * Holds ids that the server confirmed as blocked, or that checkStatus found with status 1. It
     * is read and changed only through the synchronized methods, so this object's monitor guards
     * it.
     */
    public final HashSet<Integer> blockedIds = new HashSet<>();
    /**
     * Replaced on every showRemoveDialog call, so it holds only the most recently built dialog.
     */
    public CountdownTextDialog dialog;
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile BlacklistManager instance;
    public transient long maxDelay = 400L;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private BlacklistManager() {
    }

    /**
     * Static bridge used by postRequest's runnable; it only forwards to the private
     * sendBlockRequest.
     */
    public static void requestAction(BlacklistManager manager, int targetUid, int eventCode, int payload, String remark) {
        SelsaVex.SelsaVex &= 0xe;
        manager.sendBlockRequest(targetUid, eventCode, payload, remark);
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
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
     * Takes the array from inside an object nested in the body. It returns null for a null or
     * empty body. On a JSONException it returns whatever profiles were parsed before the failure,
     * possibly an empty list, rather than null.
     */
    private ArrayList<UserProfile> parseNestedList(String body) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        ArrayList<UserProfile> profiles = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(body).getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA===")).getJSONArray(StringResolver.decode("BhIOXBo=="));
            for (int i = 0; i < items.length(); i++) {
                profiles.add(UserProfile.fromJson(items.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profiles;
    }

    /**
     * Like parseNestedList, but the array is read at the top level under the same key that
     * parseNestedList uses for its outer object.
     */
    private ArrayList<UserProfile> parseList(String body) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        ArrayList<UserProfile> profiles = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(body).getJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
            for (int i = 0; i < items.length(); i++) {
                profiles.add(UserProfile.fromJson(items.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profiles;
    }

    /**
     * The dialog is built on each call against the current top activity, so its buttons act on
     * the given uid. Nothing is shown when there is no live top activity.
     */
    private void showRemoveDialog(String message, int uid) {
        SelsaVex.SelsaVex &= 0xe;
        this.dialog = null;
        if (this.dialog == null) {
            Activity topActivity = ActivityRouter.getTopActivity();
            // A finishing activity should not host a new window, so no dialog is built in that
            // case and the field stays null.
            if (topActivity != null && !topActivity.isFinishing()) {
                CountdownTextDialog countdownTextDialog = new CountdownTextDialog(topActivity);
                this.dialog = countdownTextDialog;
                countdownTextDialog.setMessageGravity(Gravity.CENTER);
                this.dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener() {
                    @Override
                    public void onNotify(DialogInterface2 appDialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        appDialog.cancel();
                    }
                });
                this.dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_remove_black), new DialogClickListener() {
                    @Override
                    public void onNotify(DialogInterface2 appDialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        appDialog.cancel();
                        // Closes the dialog first, then sends the unblock request for the uid
                        // captured from this call.
                        BlacklistManager.this.unblockUser(uid);
                    }
                });
            }
        }
        // The field is still null here when no usable top activity was found.
        if (this.dialog == null) {
            return;
        }
        this.dialog.setMessage(message);
        this.dialog.show();
    }

    /**
     * Request code 7. The bundle carries the event code, payload and target uid, and
     * handleResponse reads them back under the same keys.
     */
    private void sendBlockRequest(int targetUid, int eventCode, int payload, String remark) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap hashMap = new HashMap();
        // When remark is null, the same default string is used both as this parameter and as the
        // path given to send, so remark also chooses the endpoint.
        hashMap.put(StringResolver.decode("EgIfRwYe="), remark == null ? StringResolver.decode("BhIOXEcDFEwRBhARBA===") : remark);
        // The user id and cached token come from the app instance and are turned into strings by
        // concatenation with "".
        hashMap.put(StringResolver.decode("BggP="), "" + Strategycentertadvappinfo.requireInstance().getUserId());
        hashMap.put(StringResolver.decode("Bw4ASwc=="), "" + Strategycentertadvappinfo.requireInstance().getCachedToken());
        hashMap.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(targetUid));
        // The bundle travels as the request's tag, which lets handleResponse rebuild the event for
        // this exact request.
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("FhcOQB05BQ==="), eventCode);
        bundle.putInt(StringResolver.decode("EhMMHw==="), payload);
        bundle.putInt(StringResolver.decode("EhMMHA==="), targetUid);
        HttpClient2.send(AppConfig.BASE_URL, remark == null ? StringResolver.decode("BhIOXEcDFEwRBhARBA===") : remark, HttpClient2.RequestMethod.GET, hashMap, this, 7, bundle);
    }

    /**
     * Calls postAction with tag 0 and no remark, so sendAction falls back to its default path.
     */
    public void postSimpleAction(int targetUid, int selectedType) {
        SelsaVex.SelsaVex &= 0xe;
        postAction(targetUid, selectedType, 0, null);
    }

    /**
     * Runs sendAction, request code 8, on the cached executor; the runnable captures the four
     * arguments.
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
     * With the default fields, nextDelay(100) returns 400 + 300 + 100 = 800 and logs that total.
     */
    public long nextDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.maxDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    /**
     * Adding a uid that is already present leaves the set unchanged.
     */
    public synchronized void markBlocked(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.add(Integer.valueOf(uid));
    }

    /**
     * requestType 1 runs fetchBlockedIds (code 1), 2 runs fetchBlockedList (code 2), 3 runs
     * fetchBlockedNames (code 3) and 4 runs fetchBlockedPage (code 10). Any other value does
     * nothing.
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
     * On a success reply it marks the uid blocked, posts event 3301 with the uid as payload and
     * shows a toast. Failures and non-success replies produce no event, no toast and no change to
     * the set.
     */
    public void blockUser(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET08WEDsfAAhFJRkSWg==="));
        buildParams.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(uid));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                // This must call super.parse for the raw body, because this.parse calls handleBody
                // and would recurse without end.
                String body = super.parse(httpResponse);
                // A body that is not JSON makes the JSONObject constructor throw, and the
                // exception leaves handleBody because it declares Throwable.
                if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                    BlacklistManager.this.markBlocked(uid);
                    EventDispatcher.Event event = new EventDispatcher.Event(3301);
                    event.payload = Integer.valueOf(uid);
                    event.cancelable = true;
                    EventDispatcher.getInstance().post2(event);
                    // The toast is posted to the main thread rather than shown on the thread that
                    // runs handleBody.
                    MainThread.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_user_black_success);
                        }
                    });
                }
                return body;
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // onResult is empty, so nothing more happens here; all of the effect takes place
                // in parse.
                onResult(code, result, requestId, tag);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    /**
     * Asks the server about userToCheck and posts event -180 when the reply has an empty or null
     * message and a status above 0. Status 1 marks the user blocked and sets type to the own user
     * id. Status 2 sets type to userToCheck. Both of those set source to true. Any other positive
     * status leaves type unset and source false. Status 0 posts nothing.
     */
    public void checkStatus(int userToCheck) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET00aERoYKAVsBRECRT4dCgc=="));
        // The key returned by putIntAndDecode receives the same endpoint string that was passed to
        // buildParams.
        buildParams.put(Logger4.putIntAndDecode(userToCheck, buildParams, StringResolver.decode("Bw4eRw0=="), "EgIfRwYe="), StringResolver.decode("AQQbQRsET00aERoYKAVsBRECRT4dCgc=="));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String body = super.parse(httpResponse);
                JSONObject json = new JSONObject(body);
                if (JsonResponseHelper.getMessage(json) == null || Objects.equals(JsonResponseHelper.getMessage(json), "")) {
                    // optInt defaults to 0, so a missing status field posts no event.
                    int status = JsonResponseHelper.getData(json).optInt(StringResolver.decode("Gg8JQggTCkIbBw0=="), 0);
                    if (status > 0) {
                        boolean source = false;
                        EventDispatcher.Event event = new EventDispatcher.Event(-180);
                        // Example: userToCheck 42 with status 1 adds 42 to blockedIds and posts an
                        // event whose tag is 42 and whose type is the signed-in user's id.
                        if (status == 1) {
                            BlacklistManager.this.markBlocked(userToCheck);
                            event.type = Strategycentertadvappinfo.requireInstance().getUserId();
                            source = true;
                        } else if (status == 2) {
                            event.type = userToCheck;
                            source = true;
                        }
                        event.source = source;
                        event.tag = userToCheck;
                        event.cancelable = true;
                        EventDispatcher.getInstance().post2(event);
                    }
                }
                return body;
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(code, result, requestId, tag);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    /**
     * Empties only the local set; it sends no request to the server.
     */
    public synchronized void clearBlocked() {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.clear();
    }

    /**
     * Calls postRequest with tag 0 and a null remark, so sendBlockRequest uses its default path.
     */
    public void postDefaultAction(int target, int types) {
        SelsaVex.SelsaVex &= 0xe;
        postRequest(target, types, 0, null);
    }

    /**
     * Runs sendBlockRequest, request code 7, on the cached executor through the static
     * requestAction.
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

    /**
     * Checks only the local set, which reflects what this process has marked or cleared. It does
     * not ask the server.
     */
    public synchronized boolean isBlocked(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        return this.blockedIds.contains(Integer.valueOf(uid));
    }

    /**
     * Request code 10. The page is also passed as the tag, so the extra on event 309 tells which
     * page the profiles belong to. A negative page leaves the page parameter out of the request
     * but is still used as the tag.
     */
    public void fetchBlockedPage(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        // Nested helper calls fill the map with the path and common parameters; the value each
        // helper returns becomes an argument to the next one.
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("AQQbQRsET0kXADsfAAhFJRkSWg===", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("AQQbQRsET0kXADsfAAhFJRkSWg==="), HttpClient2.RequestMethod.GET, hashMap, this, 10, Integer.valueOf(page));
    }

    /**
     * Same as fetchBlockedPage, but with request code 2, whose reply becomes event 305.
     */
    public void fetchBlockedList(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("BhIOXEcXBFo0FRcALQJdHQ===", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("BhIOXEcXBFo0FRcALQJdHQ==="), HttpClient2.RequestMethod.GET, hashMap, this, 2, Integer.valueOf(page));
    }

    /**
     * Same pattern with request code 1, whose reply becomes event 310.
     */
    public void fetchBlockedIds(int page) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> hashMap = new HashMap<>();
        CommonUtils.putAppInfo(hashMap, CommonUtils.putAppToken(hashMap, StringUtils.putDecodedAndDecode("BhIOXEcXBFohARsQEwJMDDwIXQY==", hashMap, StringResolver.decode("EgIfRwYe="), "BggP="), "Bw4ASwc=="));
        if (page >= 0) {
            hashMap.put(StringResolver.decode("ABUKXB0=="), Integer.valueOf(page));
        }
        HttpClient2.send(AppConfig.BASE_URL, StringResolver.decode("BhIOXEcXBFohARsQEwJMDDwIXQY=="), HttpClient2.RequestMethod.GET, hashMap, this, 1, Integer.valueOf(page));
    }

    /**
     * Request code 3; handleResponse has no branch for that code, so the reply posts no event.
     */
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
    public void onResponse(int code, Object result, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // The result is cast to String, so a non-String result throws a ClassCastException here.
        handleResponse(code, (String) result, requestId, tag);
    }

    /**
     * code is the HTTP status, requestId the request code given to send, and tag its cookie. A
     * request code with no branch here is ignored.
     */
    public void handleResponse(int code, String result, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // Counter for the while(true) loops below. Each loop leaves only through its return, once
        // every profile has been converted.
        int nextIndex = 0;
        if (requestId == 1) {
            EventDispatcher.Event event = new EventDispatcher.Event(310);
            if (code == 200) {
                // A null parse result is replaced with an empty list, so a 200 reply with an empty
                // body still posts event 310 with no states.
                ArrayList<UserProfile> profiles = parseNestedList(result);
                if (profiles == null) {
                    profiles = new ArrayList<>();
                }
                ArrayList states = new ArrayList();
                while (true) {
                    int index = nextIndex;
                    if (index < profiles.size()) {
                        SettingsState state = new SettingsState();
                        UserProfile profile = profiles.get(index);
                        // In this branch every state is visible, and only profiles whose friend
                        // count is 1 are also enabled.
                        if (profile.getFriendCount() == 1) {
                            state.enabled = true;
                        }
                        state.visible = true;
                        state.uid = profile.getUidValue();
                        state.profile = profile;
                        states.add(state);
                        nextIndex = index + 1;
                    } else {
                        event.source = states;
                        event.cancelable = true;
                        EventDispatcher.getInstance().post2(event);
                        return;
                    }
                }
            } else {
                // A non-200 reply posts the event marked invalid, with no source list.
                event.invalid = true;
                EventDispatcher.getInstance().post2(event);
            }
        } else if (requestId == 2) {
            EventDispatcher.Event event2 = new EventDispatcher.Event(305);
            if (code == 200) {
                ArrayList<UserProfile> profiles2 = parseNestedList(result);
                if (profiles2 == null) {
                    profiles2 = new ArrayList<>();
                }
                ArrayList states = new ArrayList();
                while (true) {
                    int index = nextIndex;
                    if (index < profiles2.size()) {
                        SettingsState state2 = new SettingsState();
                        UserProfile profile2 = profiles2.get(index);
                        // Unlike code 1, here only profiles whose friend count is 1 become both
                        // enabled and visible. The others keep SettingsState's defaults. With
                        // friend counts [1, 0], the second state has neither flag set.
                        if (profile2.getFriendCount() == 1) {
                            state2.enabled = true;
                            state2.visible = true;
                        }
                        state2.uid = profile2.getUidValue();
                        state2.profile = profile2;
                        states.add(state2);
                        nextIndex = index + 1;
                    } else {
                        event2.source = states;
                        event2.cancelable = true;
                        EventDispatcher.getInstance().post2(event2);
                        return;
                    }
                }
            } else {
                event2.invalid = true;
                EventDispatcher.getInstance().post2(event2);
            }
        } else if (requestId == 7) {
            // The tag is the Bundle built by sendBlockRequest, and the event code, payload and uid
            // are read back under the same keys.
            Bundle bundle = (Bundle) tag;
            EventDispatcher.Event event3 = new EventDispatcher.Event(bundle.getInt(StringResolver.decode("FhcOQB05BQ===")));
            event3.payload = Integer.valueOf(bundle.getInt(StringResolver.decode("EhMMHw===")));
            Integer target = bundle.getInt(StringResolver.decode("EhMMHA==="));
            event3.extra = target;
            int targetUid = target.intValue();
            if (code == 200) {
                try {
                    JSONObject json = new JSONObject(result);
                    // An empty or null message counts as success: the InfoCache flag for the uid
                    // is set to true and the uid becomes the event tag.
                    if (TextUtils.isEmpty(JsonResponseHelper.getMessage(json))) {
                        event3.cancelable = true;
                        InfoCache.getInstance().updateFlag(targetUid, true);
                        event3.tag = targetUid;
                    } else {
                        // Error code 20001 also opens the dialog that offers to unblock the uid,
                        // using the server's message as its text.
                        if (JsonResponseHelper.getCode(json) == 20001) {
                            showRemoveDialog(JsonResponseHelper.getMessage(json), targetUid);
                        }
                        event3.errorMessage = JsonResponseHelper.getMessage(json);
                        event3.errorCode = JsonResponseHelper.getCode(json);
                    }
                } catch (JSONException e) {
                    // A malformed body leaves the event with neither success nor error fields, but
                    // it is still posted below when its code is positive.
                    e.printStackTrace();
                }
            } else {
                event3.invalid = true;
            }
            // The event is posted only when its code is positive. The code-8 branch below posts
            // without this check.
            if (event3.code > 0) {
                EventDispatcher.getInstance().post2(event3);
            }
        } else if (requestId == 8) {
            Bundle bundle = (Bundle) tag;
            EventDispatcher.Event event4 = new EventDispatcher.Event(bundle.getInt(StringResolver.decode("FhcOQB05BQ===")));
            event4.payload = Integer.valueOf(bundle.getInt(StringResolver.decode("EhMMHw===")));
            Integer target = bundle.getInt(StringResolver.decode("EhMMHA==="));
            event4.extra = target;
            int targetUid = target.intValue();
            if (code == 200) {
                try {
                    if (JsonResponseHelper.isSuccess(new JSONObject(result))) {
                        event4.cancelable = true;
                        InfoCache.getInstance().updateFlag(targetUid, false);
                        event4.tag = targetUid;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                event4.invalid = true;
            }
            EventDispatcher.getInstance().post2(event4);
        } else if (requestId == 10 && code == 200) {
            ArrayList<UserProfile> profiles = parseList(result);
            EventDispatcher.Event event5 = new EventDispatcher.Event(309);
            event5.payload = profiles;
            event5.extra = tag;
            EventDispatcher.getInstance().post2(event5);
        }
    }

    /**
     * Removing a uid that is not in the set does nothing.
     */
    public synchronized void removeBlocked(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        this.blockedIds.remove(Integer.valueOf(uid));
    }

    /**
     * Mirrors sendBlockRequest, but with a different default path and request code 8, so
     * handleResponse clears the InfoCache flag instead of setting it.
     */
    public void sendAction(int targetUid, int eventCode, int payload, String remark) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap hashMap = new HashMap();
        hashMap.put(StringResolver.decode("EgIfRwYe="), remark == null ? StringResolver.decode("BhIOXEcFD10HFhoBCAlL=") : remark);
        hashMap.put(StringResolver.decode("BggP="), "" + Strategycentertadvappinfo.requireInstance().getUserId());
        hashMap.put(StringResolver.decode("Bw4ASwc=="), "" + Strategycentertadvappinfo.requireInstance().getCachedToken());
        hashMap.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(targetUid));
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("FhcOQB05BQ==="), eventCode);
        bundle.putInt(StringResolver.decode("EhMMHw==="), payload);
        bundle.putInt(StringResolver.decode("EhMMHA==="), targetUid);
        HttpClient2.send(AppConfig.BASE_URL, remark == null ? StringResolver.decode("BhIOXEcFD10HFhoBCAlL=") : remark, HttpClient2.RequestMethod.GET, hashMap, this, 8, bundle);
    }

    /**
     * Counterpart of blockUser: on a success reply it removes the uid from the set, posts event
     * 3302 and shows the removal toast.
     */
    public void unblockUser(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> buildParams = ApiParams.buildParams(StringResolver.decode("AQQbQRsET0oXGDsfAAhFJRkSWg==="));
        buildParams.put(StringResolver.decode("Bw4eRw0=="), Integer.valueOf(uid));
        HttpClient2.enqueue(buildParams, new ResponseConverter<String>() {
            public void onResult(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String handleBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String body = super.parse(httpResponse);
                if (JsonResponseHelper.isSuccess(new JSONObject(body))) {
                    BlacklistManager.this.removeBlocked(uid);
                    EventDispatcher.Event event = new EventDispatcher.Event(3302);
                    event.payload = Integer.valueOf(uid);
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
                return body;
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResponse(int code, String result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onResult(code, result, requestId, tag);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return handleBody(httpResponse);
            }
        });
    }

    /**
     * Sends the computed delay to Logger4 under a fixed tag; nextDelay is the only caller.
     */
    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logDecoded("IyAsayQRE0VP=", new StringBuilder(), time, tag);
    }
}

/*
 * Serves user profiles from a singleton that checks an in-memory LruCache first, then the local
 * InfoDatabase, and schedules a server request on a background pool when asked to. A successful
 * server response is stamped with the current time, written back to memory and the database
 * through storeInfo, and handed to the caller's ResultCallback on the main thread through
 * deliverResult. lastFetchTimes is always locked on itself; it throttles staleness-driven
 * refreshes per uid and loses a uid's stamp once that uid's request has been handed to
 * HttpClient2. applyConfig separately copies a JSON config into preference stores and the
 * Strategycentertadvappinfo singleton.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;

import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;

import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

public final class InfoCache {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile InfoCache instance;
    /**
     * Bound to the main looper; deliverResult posts through it when a result arrives on a worker
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only by computeDelay, which adds it together with extraDelayMs to the caller's value.
     */
    public transient long baseDelayMs = 300L;
    public transient long extraDelayMs = 400L;
    /**
     * Keys are Integer uids and values are UserProfile. Each entry's size comes from LruCache's
     * default sizeOf of 1, so the 1024 limit is a count of profiles, and the least recently used
     * profile is evicted past it.
     */
    public final LruCache cache;
    /**
     * Maps a uid to the millis at which shouldRefresh last allowed a refresh. Every access locks
     * on this object, because callers run on the pool, the cached executor and callers' threads.
     */
    public final SparseArray<Long> lastFetchTimes;

    public interface ResultCallback {
        /**
         * success is false whenever userInfo is null. token is the object the caller passed in,
         * echoed back unchanged.
         */
        void onResult(boolean success, UserProfile userInfo, Object token);
    }

    public interface InfoListener {
        /**
         * No-op by default; fetchCurrentInfo calls it only from onFailure.
         */
        default void onEmpty() {
        }

        void onLoaded(UserProfile userProfile);
    }

    private InfoCache() {
        cache = new LruCache(1024) {
            @Override
            public int sizeOf(Object key, Object value) {
                SelsaVex.SelsaVex &= 0xe;
                // Forwards to the typed overload. Only Integer keys and UserProfile values are put
                // in the code here, so the casts hold.
                return sizeOf((Integer) key, (UserProfile) value);
            }

            public int sizeOf(Integer uid, UserProfile userProfile) {
                SelsaVex.SelsaVex &= 0xe;
                return super.sizeOf(uid, userProfile);
            }
        };
        lastFetchTimes = new SparseArray<>();
    }

    /**
     * Static entry point that lets the Runnable in fetchInBackground reach the private
     * requestInfoFromServer.
     */
    public static void fetchInfo(InfoCache infoCache, int uid, ResultCallback resultCallback, Object token) {
        SelsaVex.SelsaVex &= 0xe;
        infoCache.requestInfoFromServer(uid, resultCallback, token);
    }

    /**
     * Static entry point that lets the anonymous HTTP callback reach the private deliverResult.
     */
    public static void dispatchCallback(InfoCache infoCache, boolean success, UserProfile userProfile, ResultCallback resultCallback, Object token) {
        SelsaVex.SelsaVex &= 0xe;
        infoCache.deliverResult(success, userProfile, resultCallback, token);
    }

    /**
     * Static entry point that lets background Runnables reach the private cacheInfo.
     */
    public static void persistInfo(InfoCache infoCache, UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        infoCache.cacheInfo(userProfile);
    }

    /**
     * Null profiles and uids of 0 or less are never cached, which matches the uid > 0 guard in
     * getCached.
     */
    private void cacheInfo(UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        if (userProfile != null && userProfile.getUidValue() > 0) {
            cache.put(Integer.valueOf(userProfile.getUidValue()), userProfile);
        }
    }

    /**
     * Moves request building and sending off the caller's thread onto ExecutorUtils' bounded pool.
     * The result comes back only through resultCallback.
     */
    private void fetchInBackground(final int uid, final ResultCallback resultCallback, final Object token) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnBoundedPool(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                InfoCache.fetchInfo(InfoCache.this, uid, resultCallback, token);
            }
        });
    }

    // Refresh only when the cached entry is older than 10 minutes and no request went out in the last 2 minutes.
    private boolean shouldRefresh(UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        long currentTimeMillis = System.currentTimeMillis();
        boolean refresh = false;
        // The entry counts as fresh only if lastActive is not in the future and at most 600000 ms
        // old. For example, with now=1,000,000 and lastActive=500,000 the gap is 500,000, so it is
        // fresh and no refresh happens. A lastActive of 0, or one ahead of the clock, is treated
        // as stale.
        if (userProfile.lastActive <= currentTimeMillis && currentTimeMillis - userProfile.lastActive <= 600000) {
            return false;
        }
        synchronized (lastFetchTimes) {
            // A uid with no stamp is treated as stamped at 0, so its first staleness check passes
            // the 2-minute gate.
            Long lastFetch = lastFetchTimes.get(userProfile.getUidValue());
            if (lastFetch == null) {
                lastFetch = Long.valueOf(0);
            }
            // A stamp in the future also allows a refresh, so a clock moved backwards cannot block
            // refreshes. For example, last=1,000,000 and now=1,100,000 gives a gap of 100,000,
            // which is at most 120,000, so no refresh happens.
            if (lastFetch.longValue() > currentTimeMillis || currentTimeMillis - lastFetch.longValue() > 120000) {
                refresh = true;
            }
            if (refresh) {
                // Stamping inside the same lock as the check means that, of concurrent callers for
                // one uid, only the first schedules a fetch.
                lastFetchTimes.put(userProfile.getUidValue(), Long.valueOf(currentTimeMillis));
            }
        }
        return refresh;
    }

    public static InfoCache getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (InfoCache.class) {
                if (instance == null) {
                    instance = new InfoCache();
                }
            }
        }
        return instance;
    }

    private void deliverResult(final boolean success, final UserProfile userProfile, final ResultCallback resultCallback, final Object token) {
        SelsaVex.SelsaVex &= 0xe;
        if (resultCallback != null) {
            // Calls back inline on the main thread, and otherwise posts to mainHandler, so
            // onResult always runs on the main thread. A null callback drops the result.
            if (StringFormatter.isMainThread()) {
                resultCallback.onResult(success, userProfile, token);
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    resultCallback.onResult(success, userProfile, token);
                }
            });
        }
    }

    /**
     * token is both a request tag and the token handed back to the callback. Which flags are added
     * depends on which tag string it equals.
     */
    private void requestInfoFromServer(final int uid, final ResultCallback resultCallback, final Object token) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> map = new HashMap<>();
        // Starts the GET parameters. The helpers nested in this put also receive map, and the
        // outer key is whatever Logger4.putUserParam returns.
        map.put(Logger4.putUserParam(uid, map, StringUtils.putDecodedAndDecode("BhIOXEcXBFonBxwBCAVIBg===", map, StringResolver.decode("EgIfRwYe="), "Bw4eRw0=="), "BAgfRiwIFVwT="), Integer.valueOf(1));
        map.put(StringResolver.decode("BAgfRi8CCEscEDoSEw8=="), Integer.valueOf(1));
        // Sends the token currently cached on Strategycentertadvappinfo, which applyConfig sets.
        map.put(StringResolver.decode("Bw4ASwc=="), Strategycentertadvappinfo.getInstance().getCachedToken());
        // This extra flag is added only when looking up a uid other than the current user and the
        // token equals that activity class's name.
        if (uid != Strategycentertadvappinfo.getInstance().getUserId() && token != null && token.equals(FullscreenflappyeggaiobasechatvcexActivity.class.getName())) {
            map.put(StringResolver.decode("GhI0WAAVFnEHBxwBEQpJDA==="), Integer.valueOf(1));
        }
        if (StringResolver.decode("BAgfRiwIFVwT=").equals(token)) {
            map.put(StringResolver.decode("BAgfRiwIFVwT="), Integer.valueOf(1));
        }
        if (StringResolver.decode("BAgfRjsVDU8GHRYd=").equals(token)) {
            map.put(StringResolver.decode("BAgfRjsVDU8GHRYd="), Integer.valueOf(1));
            map.put(StringResolver.decode("BAgfRioYAFoxEh4=="), Integer.valueOf(1));
        }
        // This tag turns on the two flags of the previous branch plus two more.
        if (StringResolver.decode("GhI0WxoVE3EaGxQWPhtPDhU==").equals(token)) {
            map.put(StringResolver.decode("GhI0WxoVE3EaGxQWPhtPDhU=="), Integer.valueOf(1));
            map.put(StringResolver.decode("BAgfRjsVDU8GHRYd="), Integer.valueOf(1));
            map.put(StringResolver.decode("BAgfRioYAFoxEh4=="), Integer.valueOf(1));
            map.put(StringResolver.decode("BAgfRi4FCEIW="), Integer.valueOf(1));
        }
        HttpClient2.HttpCallback callback = new HttpClient2.HttpCallback() {
            // The callback is dispatched here during parsing, not in onSuccess. A non-successful
            // HTTP status, or a status object carrying the error key, reports failure with a null
            // profile. Otherwise the profile is built, stamped, stored and delivered. JSON errors
            // are thrown out of this method.
            public String parseResponse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String body = httpResponse.body().string();
                if (httpResponse.isSuccessful()) {
                    JSONObject json = new JSONObject(body);
                    if (json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")).has(StringResolver.decode("EA4PSw==="))) {
                        InfoCache.dispatchCallback(InfoCache.this, false, null, resultCallback, token);
                    } else {
                        UserProfile profile = UserProfile.fromJson(json.getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA===")));
                        // Stamping with the current time makes shouldRefresh treat this copy as
                        // fresh for the next 10 minutes.
                        profile.lastActive = System.currentTimeMillis();
                        // Persists before dispatching the callback, but storeInfo runs on a pool,
                        // so the memory cache may not hold the copy yet when the callback fires.
                        InfoCache.this.storeInfo(profile);
                        InfoCache.dispatchCallback(InfoCache.this, true, profile, resultCallback, token);
                    }
                } else {
                    InfoCache.dispatchCallback(InfoCache.this, false, null, resultCallback, token);
                }
                // The raw body becomes the result that HttpClient2 passes to onSuccess.
                return body;
            }

            @Override
            public void onSuccess(int code, Object result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onRawResult(code, (String) result, requestId, tag);
            }

            // Left empty because parseResponse has already reported the outcome to resultCallback.
            public void onRawResult(int code, String body, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // Transport failures report success=false with a null profile, echoing the
                // caller's token.
                InfoCache.dispatchCallback(InfoCache.this, false, null, resultCallback, token);
            }

            @Override
            public Object parseBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parseResponse(httpResponse);
            }
        };
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("BhIOXEcXBFonBxwBCAVIBg==="), HttpClient2.RequestMethod.GET, map, callback, 0, null);
        synchronized (lastFetchTimes) {
            // Drops the uid's throttle stamp once the request has been handed off, so a later
            // resolveInfo may schedule a new refresh at once.
            lastFetchTimes.remove(uid);
        }
    }

    /**
     * Adds both delay fields to the argument and logs the total; for example, 100 gives
     * 100+400+300=800.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = (delay + this.extraDelayMs) + this.baseDelayMs;
        logDelay(total);
        return total;
    }

    /**
     * Empties the memory cache and every throttle stamp. The database is left untouched, so later
     * lookups refill from it.
     */
    public void clearCache() {
        SelsaVex.SelsaVex &= 0xe;
        cache.evictAll();
        synchronized (lastFetchTimes) {
            lastFetchTimes.clear();
        }
    }

    public UserProfile getCached(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        // Non-positive uids never reach the cache and always give null.
        if (uid > 0) {
            return (UserProfile) cache.get(Integer.valueOf(uid));
        }
        return null;
    }

    /**
     * Looks up the current user in memory, then in the database (warming the cache from it), and
     * finally falls back to loadSavedInfo. That fallback always builds a profile, so this method
     * does not return null.
     */
    public UserProfile getCurrentInfo() {
        SelsaVex.SelsaVex &= 0xe;
        UserProfile cached = getCached(Strategycentertadvappinfo.getInstance().getUserId());
        if (cached == null) {
            UserProfile stored = InfoDatabase.getInstance(Strategycentertadvappinfo.getInstance()).find(Strategycentertadvappinfo.getInstance().getUserId());
            if (stored != null) {
                cacheInfo(stored);
                return stored;
            } else {
                return loadSavedInfo();
            }
        }
        return cached;
    }

    /**
     * Returns local data at once and refreshes from the server only when shouldRefresh allows it.
     */
    public UserProfile load(int uid, ResultCallback resultCallback, Object token) {
        SelsaVex.SelsaVex &= 0xe;
        return resolveInfo(uid, resultCallback, token, false, true);
    }

    /**
     * force forces a server fetch and refreshIfStale allows a staleness-based one. The return value
     * is whatever is local now, possibly null. Fresh data arrives later via the callback. With uid
     * 0, or with neither flag set and no local copy, the callback is never invoked.
     */
    public UserProfile resolveInfo(int uid, ResultCallback resultCallback, Object token, boolean force, boolean refreshIfStale) {
        SelsaVex.SelsaVex &= 0xe;
        if (uid == 0) {
            return null;
        }
        UserProfile cached = getCached(uid);
        if (cached != null) {
            // shouldRefresh is evaluated, and stamps the throttle, whenever refreshIfStale is true,
            // even if force already forces the fetch.
            if ((refreshIfStale && shouldRefresh(cached)) || force) {
                fetchInBackground(uid, resultCallback, token);
            }
            return cached;
        }
        UserProfile stored = InfoDatabase.getInstance(Strategycentertadvappinfo.getInstance()).find(uid);
        if (stored != null) {
            // A database hit warms the memory cache before any refresh, so the next call for this
            // uid returns from memory.
            cacheInfo(stored);
            if ((refreshIfStale && shouldRefresh(stored)) || force) {
                fetchInBackground(uid, resultCallback, token);
            }
            return stored;
        }
        if (!refreshIfStale && !force) {
            return null;
        }
        // With no local copy and either flag set, the fetch skips the throttle check entirely.
        fetchInBackground(uid, resultCallback, token);
        return null;
    }

    /**
     * Always schedules a server fetch when uid is non-zero, and meanwhile returns whatever is
     * local.
     */
    public UserProfile loadFresh(int uid, ResultCallback resultCallback, Object token) {
        SelsaVex.SelsaVex &= 0xe;
        return resolveInfo(uid, resultCallback, token, true, true);
    }

    /**
     * A malformed config fails in the JSONObject constructor and changes nothing; has and opt
     * lookups do not throw. Every optional key that is absent resets its preference to a fixed
     * default, so values from an earlier config do not linger.
     */
    public void applyConfig(String config) {
        SelsaVex.SelsaVex &= 0xe;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(config);
            int userId;
            if (jsonObject.has(StringResolver.decode("BggP="))) {
                userId = jsonObject.optInt(StringResolver.decode("BggP="));
                GiftPrefs.getInstance().setCount(userId);
                Strategycentertadvappinfo.getInstance().setUserId(userId);
                UserPrefs.getInstance().refresh();
            } else {
                // A missing user id leaves the stored id unchanged, but ProductInfo.type below
                // still gets 0.
                userId = 0;
            }
            if (jsonObject.has(StringResolver.decode("Bw4ASwc=="))) {
                String token = jsonObject.optString(StringResolver.decode("Bw4ASwc=="));
                GiftPrefs.getInstance().setName(token);
                Strategycentertadvappinfo.getInstance().setCachedToken(token);
            }
            if (jsonObject.has(StringResolver.decode("AAQT="))) {
                int mode = jsonObject.optInt(StringResolver.decode("AAQT="));
                Strategycentertadvappinfo.getInstance().setServiceMode(mode);
            }
            // Falls back to 886 when the key is absent.
            int level = jsonObject.has(StringResolver.decode("EA4eQB0CGA===")) ? jsonObject.optInt(StringResolver.decode("EA4eQB0CGA===")) : 886;
            if (jsonObject.has(StringResolver.decode("Hg4JRwUV="))) {
                String value = jsonObject.optString(StringResolver.decode("Hg4JRwUV="));
                UserPrefs.getInstance().setRemoteText(value);
            } else {
                UserPrefs.getInstance().setRemoteText("");
            }
            if (jsonObject.has(StringResolver.decode("HQQcexoVEw==="))) {
                boolean flag = jsonObject.optBoolean(StringResolver.decode("HQQcexoVEw==="), false);
                UserPrefs.getInstance().setRemoteFlag(flag);
            } else {
                UserPrefs.getInstance().setRemoteFlag(false);
            }
            if (jsonObject.has(StringResolver.decode("HQQcaAslEksA="))) {
                boolean flag = jsonObject.optBoolean(StringResolver.decode("HQQcaAslEksA="), false);
                UserPrefs.getInstance().setRemoteSwitch(flag);
            } else {
                // Unlike the other flags here, this switch defaults to true when its key is
                // missing.
                UserPrefs.getInstance().setRemoteSwitch(true);
            }
            if (jsonObject.has(StringResolver.decode("FQM0QAgdBA==="))) {
                String value = jsonObject.optString(StringResolver.decode("FQM0QAgdBA==="));
                UserPrefs.getInstance().setChannelText(value);
            } else {
                UserPrefs.getInstance().setChannelText("");
            }
            if (jsonObject.has(StringResolver.decode("FQM0SQweBUsA="))) {
                int value = jsonObject.optInt(StringResolver.decode("FQM0SQweBUsA="));
                UserPrefs.getInstance().setChannelNumber(value);
            } else {
                UserPrefs.getInstance().setChannelNumber(0);
            }
            if (jsonObject.has(StringResolver.decode("HQQcaQYfBkIXIQoWEw==="))) {
                boolean flag = jsonObject.optBoolean(StringResolver.decode("HQQcaQYfBkIXIQoWEw==="), false);
                UserPrefs.getInstance().setRemoteOption(flag);
            } else {
                UserPrefs.getInstance().setRemoteOption(false);
            }
            if (jsonObject.has(StringResolver.decode("FA4ESQUVPkcfEw==="))) {
                UserPrefs.getInstance().setExtraText(jsonObject.optString(StringResolver.decode("FA4ESQUVPkcfEw===")));
            } else {
                UserPrefs.getInstance().setExtraText("");
            }
            if (jsonObject.has(StringResolver.decode("FA4ESQUVPkATGRw=="))) {
                UserPrefs.getInstance().setExtraName(jsonObject.optString(StringResolver.decode("FA4ESQUVPkATGRw==")));
            } else {
                UserPrefs.getInstance().setExtraName("");
            }
            ProductInfo productInfo = new ProductInfo();
            productInfo.type = userId;
            productInfo.level = level;
            productInfo.title = Strategycentertadvappinfo.getInstance().language;
            productInfo.timestamp = currentTimeMillis;
            productInfo.count = AppState.INSTANCE.getState();
            productInfo.imageUrl = Strategycentertadvappinfo.getInstance().region;
            // The ProductInfo is saved only when AppState's current state is not 4.
            if (productInfo.count != 4) {
                GiftPrefs.getInstance().setItem(productInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the profile from the JSON saved in UserPrefs. If that gives null, it returns a
     * blank profile carrying only the current user id, so the result is never null.
     */
    public UserProfile loadSavedInfo() {
        SelsaVex.SelsaVex &= 0xe;
        UserProfile userProfile = GsonUtils.fromJsonClass(UserPrefs.getInstance().getProfileJson(), UserProfile.class);
        if (userProfile == null) {
            userProfile = new UserProfile();
            userProfile.setUid(Strategycentertadvappinfo.getInstance().getUserId());
        }
        return userProfile;
    }

    /**
     * The memory cache is updated inside the background task, not before it, so getCached can miss
     * this profile briefly after the call returns. The database row is updated if its uid exists
     * and inserted otherwise.
     */
    public void storeInfo(final UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnBoundedPool(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                InfoCache.persistInfo(InfoCache.this, userProfile);
                InfoDatabase database = InfoDatabase.getInstance(Strategycentertadvappinfo.getInstance());
                if (database.contains(userProfile.getUidValue())) {
                    database.update(userProfile);
                } else {
                    database.insert(userProfile);
                }
            }
        });
    }

    /**
     * Runs on the cached executor. The memory copy is preferred: it gets the flag, is re-cached,
     * and then either has its friend count written to an existing row or is inserted whole.
     * Failing that, a database copy is updated the same way and cached. With neither copy, nothing
     * changes.
     */
    public void updateFlag(final int uid, final boolean friend) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                InfoDatabase database = InfoDatabase.getInstance(Strategycentertadvappinfo.getInstance());
                UserProfile cached = InfoCache.this.getCached(uid);
                if (cached != null) {
                    if (friend) {
                        cached.setFriend(1);
                    } else {
                        cached.setFriend(0);
                    }
                    InfoCache.persistInfo(InfoCache.this, cached);
                    if (database.contains(uid)) {
                        // Only updateFriendCount is called here, with getFriendCount after
                        // setFriend, rather than a full row update.
                        database.updateFriendCount(uid, cached.getFriendCount());
                        return;
                    }
                    database.insert(cached);
                    return;
                }
                UserProfile stored = database.find(uid);
                if (stored != null) {
                    if (friend) {
                        stored.setFriend(1);
                    } else {
                        stored.setFriend(0);
                    }
                    database.updateFriendCount(uid, stored.getFriendCount());
                    InfoCache.persistInfo(InfoCache.this, stored);
                }
            }
        });
    }

    /**
     * Sends its own fixed parameter set through ApiParams.buildParams and reports to infoListener.
     * Parse failures of any kind fall back to getCurrentInfo, so onLoaded still receives a
     * profile. onEmpty is reached only through onFailure.
     */
    public void fetchCurrentInfo(final InfoListener infoListener) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("BhIOXEcXBFonBxwBCAVIBg==="));
        params.put(StringResolver.decode("BAgfRiwIFVwT="), Integer.valueOf(1));
        params.put(StringResolver.decode("BAgfRi8CCEscEDoSEw8=="), Integer.valueOf(1));
        params.put(StringResolver.decode("BAgfRi8CCEscEDoSEw8=="), Integer.valueOf(1));
        params.put(StringResolver.decode("BAgfRi4FCEIW="), Integer.valueOf(1));
        HttpClient2.HttpCallback callback = new HttpClient2.HttpCallback() {
            public UserProfile parseUserResponse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                UserProfile userProfile = null;
                try {
                    String body = httpResponse.body().string();
                    if (httpResponse.isSuccessful()) {
                        JSONObject json = new JSONObject(body);
                        if (!json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")).has(StringResolver.decode("EA4PSw==="))) {
                            JSONObject profileJson = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                            userProfile = UserProfile.fromJson(profileJson);
                            userProfile.lastActive = System.currentTimeMillis();
                            InfoCache.this.storeInfo(userProfile);
                            // Saves the raw profile JSON so that loadSavedInfo can rebuild this
                            // profile later without the network.
                            UserPrefs.getInstance().setProfileJson(profileJson.toString());
                        }
                    }
                    if (userProfile == null) {
                        // An unsuccessful status or an error key leaves userProfile null, so local
                        // data is used instead.
                        userProfile = InfoCache.this.getCurrentInfo();
                    }
                    return userProfile;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Keeps a profile already parsed before the exception, and otherwise falls
                    // back to local data.
                    return userProfile != null ? userProfile : InfoCache.this.getCurrentInfo();
                }
            }

            @Override
            public void onSuccess(int code, Object result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onUserResult(code, (UserProfile) result, requestId, tag);
            }

            public void onUserResult(int code, UserProfile userProfile, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // Both nulls are skipped silently, so a null result never reaches onLoaded.
                if (infoListener != null && userProfile != null) {
                    infoListener.onLoaded(userProfile);
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                if (infoListener != null) {
                    infoListener.onEmpty();
                }
            }

            @Override
            public Object parseBody(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parseUserResponse(httpResponse);
            }
        };
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("BhIOXEcXBFonBxwBCAVIBg==="), HttpClient2.RequestMethod.GET, params, callback, 0, null);
    }

    /**
     * Hands the delay to Logger4 together with a fixed event label.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String event = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, event);
    }
}

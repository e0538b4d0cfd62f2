/*
 * Keeps one process-wide list of RemoteSettings, stores a JSON copy of it in ConfigStore, and
 * turns HTTP replies into Listener callbacks. submitRequest posts a form tagged 1302 with this
 * object as the callback. onResponse forwards to dispatchResult, which hands a Dispatcher to the
 * cached executor so the JSON is parsed off the caller's thread. Dispatcher.run switches on the
 * request type, builds its results and posts one Notify runnable to the main thread, which calls
 * the matching Listener method on each registered listener in list order. Among the reply types,
 * only 1101 reads or writes the shared items list and its stored copy, and it holds the items lock
 * while doing so.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * A lazily created singleton that is its own HTTP response callback, so every reply it requested
 * comes back through onResponse.
 */
public final class ItemListCache implements HttpClient2.ResponseCallback {

    /**
     * ConfigStore key for the stored copy of the 1101 items array. readCache and writeCache are
     * its only users.
     */
    public static final String cacheKey = StringResolver.decode("FwAfTzYCDkEfKw0KEQ5xGgA==");

    /**
     * Callbacks run in this list's order. The Notify runnables walk it by index and check size()
     * on each pass, so a listener appended during a callback is also called in that same pass.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    /**
     * Changed only by clearItems and the 1101 branch of Dispatcher.run. Every change, and the
     * snapshot NotifyDataLoaded takes, happens under this list's own monitor.
     */
    public final ArrayList<RemoteSettings> items = new ArrayList<>();

    /**
     * nextDelay adds both values to its penalty, so with these defaults nextDelay(100) returns 300
     * + 400 + 100 = 800.
     */
    public transient long minDelay = 300, baseDelay = 400;
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully built
     * object.
     */
    public static volatile ItemListCache instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ItemListCache() {
    }

    /**
     * Hands the delay, a decoded tag and a fresh StringBuilder to Logger4.appendAndLog. This
     * method returns nothing.
     */
    public void logDelay(long delay) {
        // Clears bit 0 of the shared SelsaVex field. Every method in this file does the same on
        // entry.
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public static ItemListCache getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // The first null check skips the lock once the instance exists. The second one, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ItemListCache.class) {
                if (instance == null) instance = new ItemListCache();
            }
        }
        return instance;
    }

    private String readCache() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns an empty string when nothing is stored. The 1101 fallback treats that, via
        // TextUtils.isEmpty, as no stored copy.
        return ConfigStore.getInstance().getString(cacheKey, "");
    }

    private void writeCache(String json) {
        SelsaVex.SelsaVex &= 0xe;
        // Called only while the items lock is held, so the stored text and the in-memory list
        // change together.
        ConfigStore.getInstance().putString(cacheKey, json);
    }

    /**
     * No bounds are applied, so a negative penalty lowers the total. For example, -700 gives 300 +
     * 400 - 700 = 0, which is also logged.
     */
    public long nextDelay(long penalty) {
        SelsaVex.SelsaVex &= 0xe;
        long total = minDelay + baseDelay + penalty;
        logDelay(total);
        return total;
    }

    public void clearItems() {
        SelsaVex.SelsaVex &= 0xe;
        // Clears only the in-memory list, not the stored copy. The next 1101 dispatch that finds
        // the list empty therefore refills it from ConfigStore.
        if (items != null) {
            synchronized (items) {
                items.clear();
            }
        }
    }

    public void submitRequest(int uid, int typeId, String msg) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        // The nested helper calls write their entries into params as they are evaluated, innermost
        // first. The value returned by Logger4.putIntAndDecode is then used as the key under which
        // typeId is stored.
        params.put(Logger4.putIntAndDecode(uid, params, CommonUtils.putDecoded("AQ4EQ0cTE0sTABwhDgRDLAg==", params,
                StringResolver.decode("EgIfRwYe="), "FAAGSzYEGF4X="), "HwgfWgUVPkkTGRwsFRJeDA==="), typeId);
        params.put(StringResolver.decode("Bw4bRwo=="), msg);

        // Adds the shared app fields to the same map before it is sent.
        CommonUtils.putAppInfo(params, StringResolver.decode("Bw4ASwc=="));

        // Tagged 1302 with this object as the callback, so the reply is handled by the 1302 branch
        // of Dispatcher.run and reaches listeners through onCodeLoaded.
        HttpClient2.request(AppConfig.baseLogPath,
                StringResolver.decode("AQ4EQ0cTE0sTABwhDgRDLAg=="),
                HttpClient2.RequestMethod.POST, params, this, 1302, -10);
    }

    /**
     * 分发请求结果
     *
     * @param statusCode 请求状态码
     * @param responseBody 响应数据
     * @param responseType 请求类型
     * @param ctx 上下文
     */
    public void dispatchResult(int statusCode, String responseBody, int responseType, Object ctx) {
        SelsaVex.SelsaVex &= 0xe;
        // The status, body and context are kept in the Dispatcher unchanged, and responseType
        // selects the branch it runs.
        Dispatcher dispatcher = new Dispatcher(this, responseType, statusCode, responseBody, ctx);
        ExecutorUtils.executeOnCachedExecutor(dispatcher);
    }

    /**
     * 注册加载监听
     *
     * @param listener 监听器
     */
    public void addListener(Listener listener) {
        SelsaVex.SelsaVex &= 0xe;
        // The check uses equals, so registering the same listener twice still gives one callback
        // per reply.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 注销加载监听
     *
     * @param listener 监听器
     */
    public void removeListener(Listener listener) {
        SelsaVex.SelsaVex &= 0xe;
        if (listeners != null) {
            // Removing a listener that was never added changes nothing.
            listeners.remove(listener);
        }
    }

    @Override
    public void onResponse(int statusCode, Object responseBody, int responseType, Object ctx) {
        SelsaVex.SelsaVex &= 0xe;
        // The body is cast to String. A non-null body of any other type throws ClassCastException
        // here, before any dispatch.
        dispatchResult(statusCode, (String) responseBody, responseType, ctx);
    }

    /**
     * Each reply type calls exactly one of these methods: 1101 onItemsLoaded, 1302 onCodeLoaded,
     * 1202 onListLoaded, 1304 onDataPairLoaded, 1201 onPageLoaded, 1305 onRanksLoaded and 1306
     * onObjectsLoaded. Every implementer receives every callback, even for types it does not use.
     */
    public interface Listener {

        void onItemsLoaded(boolean success, ArrayList<RemoteSettings> items);

        void onCodeLoaded(boolean success, int code, int payType);

        void onListLoaded(boolean success, ArrayList<Product> items);

        void onDataPairLoaded(boolean success, ArrayList<RemoteSettings> items, ArrayList<ItemExtra> it);

        void onPageLoaded(boolean success, ArrayList<Product> items, int page, int total);

        void onRanksLoaded(boolean success, ArrayList<ShareInfo> items);

        void onObjectsLoaded(boolean success, ArrayList<Object> items);
    }

    /**
     * Holds one reply and turns it into listener results. It runs on an executor thread and posts
     * exactly one Notify runnable for each known type.
     */
    public static final class Dispatcher implements Runnable {

        private final int requestType;
        private final int statusCode;
        private final String body;

        /**
         * Request context. The 1201 branch reads it as a Bundle holding page and total, and
         * NotifyCodeLoaded unboxes it as an Integer payType.
         */
        private final Object extra;

        private final ItemListCache cache;

        public Dispatcher(ItemListCache cache, int requestType, int statusCode, String body, Object extra) {
            this.cache = cache;
            this.requestType = requestType;
            this.statusCode = statusCode;
            this.body = body;
            this.extra = extra;
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            String result = body;
            int status = statusCode;
            ItemListCache itemCache = cache;
            int requestType = this.requestType;
            // Branches 1201, 1202, 1302, 1304 and 1101 follow one rule: a nested object in the
            // body is checked for a key, and a non-empty string there marks a server error. If the
            // key is absent or its string is empty, the reply is treated as data. Any exception
            // leaves success false.
            switch (requestType) {
                case 1202: {
                    ArrayList<Product> items = new ArrayList<>();
                    boolean success = false;
                    // A non-200 status skips parsing, so listeners get success false and an empty
                    // list.
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject jsonObject = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
                            if (!jsonObject.has(StringResolver.decode("FhMZQRs=="))
                                    || "".equals(jsonObject.getString(StringResolver.decode("FhMZQRs==")))) {
                                JSONArray array = JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("BhIOXAUZElo=="));
                                Gson gson = GsonHolder2.INSTANCE.configure(GsonUtils.getGson());
                                for (int i = 0; i < array.length(); i++) {
                                    // Entries added before an exception stay in items. A reply
                                    // that breaks at its third entry is therefore posted with two
                                    // items and success false.
                                    Product item = gson.fromJson(array.getString(i), Product.class);
                                    items.add(item);
                                }
                                success = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Posted on failure as well, so listeners always hear back for a 1202 reply.
                    MainThread.postToMainThread(new NotifyListLoaded(this, success, items));
                    break;
                }
                case 1201: {
                    // The page and total are read before the status check, so they are passed back
                    // unchanged even when the request failed. extra must be a Bundle here.
                    Bundle bundle = (Bundle) extra;
                    int page = bundle.getInt(StringResolver.decode("BxgbSw==="));
                    int total = bundle.getInt(StringResolver.decode("ABUKXB0=="));
                    ArrayList<Product> items = new ArrayList<>();
                    boolean success = false;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject jsonObject = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
                            if (jsonObject.has(StringResolver.decode("FhMZQRs=="))
                                    && !"".equals(jsonObject.getString(StringResolver.decode("FhMZQRs==")))) {
                                // On a server error an event is reported, success stays false and
                                // the list stays empty.
                                new EventParams.Builder(StringResolver.decode("EhEbcRkRE1oLOBYSBQJADi8HTxsY=")).build().report();
                            } else {
                                JSONArray array = JsonResponseHelper.getDataArray(json);
                                Gson gson = GsonHolder2.INSTANCE.configure(GsonUtils.getGson());
                                for (int i = 0; i < array.length(); i++) {
                                    Product item = gson.fromJson(array.getString(i), Product.class);
                                    // With isDefaultEnv true, only items whose isEnabled() is
                                    // false are kept. Otherwise every item is kept. For example,
                                    // if A is enabled and B is not, the default environment yields
                                    // only B.
                                    if (Strategycentertadvappinfo.isDefaultEnv()) {
                                        if (!item.isEnabled()) {
                                            items.add(item);
                                        }
                                    } else {
                                        items.add(item);
                                    }
                                }
                                success = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    MainThread.postToMainThread(new NotifyPageLoaded(this, success, items, page, total));
                    break;
                }
                case 1302: {
                    boolean success = false;
                    int retCode = 0;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject jsonObject = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
                            if (jsonObject.has(StringResolver.decode("FhMZQRs=="))
                                    && !"".equals(jsonObject.getString(StringResolver.decode("FhMZQRs==")))) {
                                // Shows the server's error text as a toast. success stays false
                                // and retCode stays 0.
                                ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), jsonObject.getString(StringResolver.decode("FhMZQRs==")));
                            } else {
                                JSONObject data = JsonResponseHelper.getData(json);
                                // The code comes from a string field. A non-numeric value throws
                                // NumberFormatException, which is caught below, so the listener
                                // gets success false and code 0.
                                retCode = Integer.parseInt(data.getString(StringResolver.decode("AQgP=")));
                                success = true;
                            }
                        } catch (Exception e) {
                            success = false;
                        }
                    }
                    MainThread.postToMainThread(new NotifyCodeLoaded(this, success, retCode));
                    break;
                }
                case 1101: {
                    boolean success = false;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject jsonObject = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
                            if (!jsonObject.has(StringResolver.decode("FhMZQRs=="))
                                    || "".equals(jsonObject.getString(StringResolver.decode("FhMZQRs==")))) {
                                ArrayList<RemoteSettings> list = new ArrayList<>();
                                JSONArray array = JsonResponseHelper.getDataArray(json);
                                Gson gson = GsonHolder2.INSTANCE.configure(GsonUtils.getGson());
                                // A bad entry is logged and fails the whole reply, so nothing from
                                // it is kept.
                                try {
                                    for (int i = 0; i < array.length(); i++) {
                                        RemoteSettings item = gson.fromJson(array.getString(i), RemoteSettings.class);
                                        list.add(item);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    throw e;
                                }
                                // The in-memory items and the stored copy are replaced only when
                                // at least one entry parsed, so an empty reply keeps the previous
                                // list. The stored text is the whole response array, and list
                                // holds every entry of it.
                                if (list.size() > 0) {
                                    synchronized (itemCache.items) {
                                        itemCache.writeCache(array.toString());
                                        itemCache.items.clear();
                                        itemCache.items.addAll(list);
                                    }
                                }
                                // Set even when the reply held no entries. In that case the
                                // previous items stay in place.
                                success = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Runs whatever the status was, whenever the list is still empty. For example,
                    // if the network fails while the stored text holds three entries, the list is
                    // filled with those three and success becomes true.
                    synchronized (itemCache.items) {
                    if (itemCache.items.size() == 0) {
                        // 读取本地列表
                        String cache = itemCache.readCache();
                        if (!TextUtils.isEmpty(cache)) {
                            try {
                                JSONArray array = new JSONArray(cache);
                                Gson gson = GsonHolder2.INSTANCE.configure(GsonUtils.getGson());
                                for (int i = 0; i < array.length(); i++) {
                                    RemoteSettings item = gson.fromJson(array.getString(i), RemoteSettings.class);
                                    itemCache.items.add(item);
                                }
                                // If the stored text breaks partway, entries parsed before the
                                // error stay in items while success is reset to false.
                                success = true;
                            } catch (JSONException | RuntimeException e) {
                                e.printStackTrace();
                                success = false;
                            }
                        }
                    }
                    }

                    // No list is passed here. NotifyDataLoaded reads the shared items when it runs
                    // on the main thread.
                    MainThread.postToMainThread(new NotifyDataLoaded(this, success));
                    break;
                }
                case 1304: {
                    ArrayList<RemoteSettings> list = new ArrayList<>();
                    ArrayList<ItemExtra> extra = new ArrayList<>();
                    boolean success = false;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject jsonObject = json.getJSONObject(StringResolver.decode("AQQYXgYeEkstBw0SFR5d="));
                            if (!jsonObject.has(StringResolver.decode("FhMZQRs=="))
                                    || "".equals(jsonObject.getString(StringResolver.decode("FhMZQRs==")))) {
                                // Both arrays come from the same data object. If the second array
                                // fails, list is already full and extra is partly filled, and they
                                // are posted with success false.
                                JSONArray array = JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("BxgbSwUZElo=="));
                                Gson gson = GsonHolder2.INSTANCE.configure(GsonUtils.getGson());
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into text with toString before
                                    // Gson parses it, so both nested objects and strings are
                                    // accepted.
                                    RemoteSettings item = gson.fromJson(array.get(i).toString(), RemoteSettings.class);
                                    list.add(item);
                                }
                                array = JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("Bw4bRwo=="));
                                for (int i = 0; i < array.length(); i++) {
                                    ItemExtra item = gson.fromJson(array.get(i).toString(), ItemExtra.class);
                                    extra.add(item);
                                }
                                success = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    MainThread.postToMainThread(new NotifyDataPairLoaded(this, success, list, extra));
                    break;
                }
                case 1305: {
                    ArrayList<ShareInfo> objects = new ArrayList<>();
                    boolean success = false;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // Unlike the branches above, 1305 and 1306 decide success with
                            // JsonResponseHelper.isSuccess rather than the nested error-key check.
                            if (JsonResponseHelper.isSuccess(json)) {
                                // Builds four ShareInfo objects in a fixed order, each labelled
                                // from a string resource. If a later array is missing,
                                // getJSONArray throws, and the objects already added are posted
                                // with success false.
                                ShareInfo info = itemCache.parseRank(JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("AQ4EQzsRD0U==")));
                                info.primaryText = ResourceUtils.getString(R.string.iguana_roomRank);
                                objects.add(info);
                                info = itemCache.parseRank(JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("FAgNWjsRD0U==")));
                                info.primaryText = ResourceUtils.getString(R.string.iguana_giftRank);
                                objects.add(info);
                                info = itemCache.parseRank(JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("EAkKXAQiAEAZ=")));
                                info.primaryText = ResourceUtils.getString(R.string.iguana_charmRank);
                                objects.add(info);
                                info = itemCache.parseRank(JsonResponseHelper.getData(json).getJSONArray(StringResolver.decode("EBE5Twcb=")));
                                info.primaryText = ResourceUtils.getString(R.string.iguana_cpRank);
                                objects.add(info);
                                success = true;
                            }

                        } catch (Exception ignored) {
                        }
                    }
                    MainThread.postToMainThread(new NotifyRanksLoaded(this, success, objects));
                    break;
                }
                case 1306: {
                    ArrayList<Object> objects = new ArrayList<>();
                    boolean success = false;
                    if (status == 200) {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (JsonResponseHelper.isSuccess(json)) {
                                // A null response leaves the list empty but still reports success
                                // true.
                                ItemListResponse response = GsonUtils.fromJson(JsonResponseHelper.getData(json).toString(), ItemListResponse.class);
                                if (response != null) {
                                    objects.addAll(response.getItems());
                                }
                                success = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    MainThread.postToMainThread(new NotifyObjectsLoaded(this, success, objects));
                    break;
                }
                // Unknown request types post nothing, so no listener hears about them.
                default:
                    break;
            }
        }

        /**
         * Carries only the outcome flag and reads the shared items when it runs on the main
         * thread.
         */
        public final class NotifyDataLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;

            public NotifyDataLoaded(Dispatcher dispatcher, boolean success) {
                this.dispatcher = dispatcher;
                this.success = success;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                ArrayList<RemoteSettings> snapshot;
                // The copy is taken under the items lock, so it never sees a 1101 clear-and-refill
                // half done.
                synchronized (dispatcher.cache.items) {
                    snapshot = new ArrayList<>(dispatcher.cache.items);
                }
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    // Passes a copy of the items list, so later replies that clear and refill it
                    // on an executor thread do not change what listeners hold.
                    listener.onItemsLoaded(success, snapshot);
                }
            }
        }

        /**
         * Like the other Notify runnables except NotifyDataLoaded, it passes the same list objects
         * to every listener. A listener that changes a list changes what later listeners receive.
         */
        public final class NotifyDataPairLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final ArrayList<RemoteSettings> items;
            private final ArrayList<ItemExtra> it;

            public NotifyDataPairLoaded(Dispatcher dispatcher, boolean success, ArrayList<RemoteSettings> items, ArrayList<ItemExtra> it) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.items = items;
                this.it = it;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    listener.onDataPairLoaded(success, items, it);
                }
            }
        }

        /**
         * Passes back the page and total read from the request Bundle, alongside the filtered
         * products.
         */
        public final class NotifyPageLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final ArrayList<Product> items;
            private final int page;
            private final int total;

            public NotifyPageLoaded(Dispatcher dispatcher, boolean success, ArrayList<Product> items, int page, int total) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.items = items;
                this.page = page;
                this.total = total;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    listener.onPageLoaded(success, items, page, total);
                }
            }
        }

        /**
         * The code is the parsed return code, or 0 when parsing failed or the server sent an
         * error.
         */
        public final class NotifyCodeLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final int code;

            public NotifyCodeLoaded(Dispatcher dispatcher, boolean success, int code) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.code = code;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    // payType is the request context unboxed as an Integer, so a 1302 request must
                    // carry an Integer in extra.
                    listener.onCodeLoaded(success, code, (Integer) dispatcher.extra);
                }
            }
        }

        /**
         * Delivers the 1202 product list, which is empty or partly filled when success is false.
         */
        public final class NotifyListLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final ArrayList<Product> items;

            public NotifyListLoaded(Dispatcher dispatcher, boolean success, ArrayList<Product> items) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.items = items;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    listener.onListLoaded(success, items);
                }
            }
        }

        /**
         * Delivers the items of the 1306 ItemListResponse as plain Objects.
         */
        public final class NotifyObjectsLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final ArrayList<Object> items;

            public NotifyObjectsLoaded(Dispatcher dispatcher, boolean success, ArrayList<Object> items) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.items = items;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    listener.onObjectsLoaded(success, items);
                }
            }
        }

        /**
         * Delivers the four rank ShareInfo objects, or as many as were built before a failure.
         */
        public final class NotifyRanksLoaded implements Runnable {

            private final Dispatcher dispatcher;
            private final boolean success;
            private final ArrayList<ShareInfo> items;

            public NotifyRanksLoaded(Dispatcher dispatcher, boolean success, ArrayList<ShareInfo> items) {
                this.dispatcher = dispatcher;
                this.success = success;
                this.items = items;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                for (int i = 0; i < dispatcher.cache.listeners.size(); i++) {
                    Listener listener = dispatcher.cache.listeners.get(i);
                    listener.onRanksLoaded(success, items);
                }
            }
        }
    }

    /**
     * Reads the same key from each of the first three entries into secondaryText, tertiaryText and
     * footerText, in that order. Entries beyond the third are ignored. For example, an array of
     * two entries sets the first two fields and leaves footerText untouched. A null or empty array
     * yields a ShareInfo with none of them set, and an entry without the key throws JSONException.
     */
    private ShareInfo parseRank(JSONArray array) throws JSONException {
        SelsaVex.SelsaVex &= 0xe;
        ShareInfo result = new ShareInfo();
        if (array != null) {
            if (array.length() > 0) {
                JSONObject json = array.getJSONObject(0);
                result.secondaryText = json.getString(StringResolver.decode("BhMH="));
            }
            if (array.length() > 1) {
                JSONObject json = array.getJSONObject(1);
                result.tertiaryText = json.getString(StringResolver.decode("BhMH="));
            }
            if (array.length() > 2) {
                JSONObject json = array.getJSONObject(2);
                result.footerText = json.getString(StringResolver.decode("BhMH="));
            }
        }
        return result;
    }
}

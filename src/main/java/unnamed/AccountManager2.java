/*
 * Holds the process-wide current account and the session work tied to it: restoring a saved
 * account, fetching accounts and config from the server, switching accounts and clearing
 * per-session caches. Loading the class starts app info setup on a cached executor, begins a
 * recurring one-minute descriptor check and starts Bootstrap. The static currentAccount is shared
 * by most methods. setCurrentAccount, resetSession and refreshAccount are synchronized on the
 * class, while isLoggedIn, fetchAccounts and loadAccount's response handler read or write it
 * without that lock. Each server call goes through HttpClient2 with a ResponseConverter whose
 * onResult forwards to handleResult.
 */
package unnamed;

import android.system.Os;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import selsavex.SelsaVex;

public final class AccountManager2 {

    /**
     * Each code is decoded once, when the class loads, so every later read returns the same String
     * instance.
     */
    public static final String FIRST_CODE = StringResolver.decode("CQk==");


    public static final String SECOND_CODE = StringResolver.decode("BQg==");

    public static final String THIRD_CODE = StringResolver.decode("Gg8==");

    public static final String FOURTH_CODE = StringResolver.decode("EhM==");

    public static final String FIFTH_CODE = StringResolver.decode("BxM==");

    public static final String SIXTH_CODE = StringResolver.decode("Fg8==");

    public static final String SEVENTH_CODE = StringResolver.decode("EQ8==");

    public static final String EIGHTH_CODE = StringResolver.decode("FhI==");

    public static final String NINTH_CODE = StringResolver.decode("AxU==");
    /**
     * Transient, so Java serialization skips both fields; computeElapsed adds them to its
     * argument.
     */
    public transient long tweakOffset;
    public transient long elapsedBase;


    /**
     * Read from saved settings at class load; an empty value means follow the locale, which
     * getLanguage2 and refreshLanguage each resolve differently.
     */
    public static String language = LocaleUtil.getSavedLanguage();

    /**
     * Null means no session. Written by setCurrentAccount and also directly by loadAccount's
     * response handler, which skips the binding and config steps setCurrentAccount performs.
     */
    public static Account2 currentAccount;


    static {
        // AppInfo.init is handed to a cached executor instead of running on the thread that loads
        // this class.
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                AppInfo.init(Strategycentertadvappinfo.requireInstance());
            }
        });
        // Because this runs in the static block, one monitor loop starts per class load; calling
        // scheduleCleanup again would add a second loop.
        scheduleCleanup();
        Bootstrap.start(null);
    }

    /**
     * In this class a false success always comes with an empty list; tag echoes the caller's tag
     * in fetchAccounts and is "" in loadAccount.
     */
    public interface AccountCallback {
        void onAccountsLoaded(boolean success, List<Account2> list, Object tag);
    }

    /**
     * With no current account it returns without touching anything; otherwise it clears page data,
     * downloads, stored play info, item and info caches and releases the secondary cache database.
     */
    public static synchronized void resetSession() {
        SelsaVex.SelsaVex &= 0xe;
        if (currentAccount != null) {
            RoomRequests.getInstance().clearPageData();
            DownloadManager2.getInstance().cancelAll();
            GiftPrefs.getInstance().setPlayInfo(null);
            ItemListCache.getInstance().clearItems();
            InfoCache.getInstance().clearCache();
            CacheDatabaseManager.getInstance(Strategycentertadvappinfo.requireInstance()).releaseSecondary();
        }
    }

    /**
     * The first run happens 60000 ms after this call; each run then reposts itself.
     */
    public static void scheduleCleanup() {
        SelsaVex.SelsaVex &= 0xe;
        HandlerUtil.postRunnableDelayed(new DescriptorMonitor(), 60000L);
    }

    /**
     * Runs every minute and hands a descriptor scan to a background executor.
     */
    public static final class DescriptorMonitor implements Runnable {


        /**
         * Counts consecutive scans with at least 900 descriptors and is reset to 0 after each
         * report; runs below the threshold leave it unchanged.
         */
        public int runCount = 0;

        public DescriptorMonitor() {

        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            // The scan runs on an executor so the handler thread is not blocked, and the repost
            // happens whatever the scan finds, keeping a steady 60 s cadence.
            ExecutorUtils.executeOnCachedExecutor(new DescriptorScanTask(this));
            HandlerUtil.postRunnableDelayed(this, 60000L);
        }

        /**
         * Groups the process's open file descriptors by link target and reports the counts
         * when there are many of them, on every second qualifying run.
         */
        public final class DescriptorScanTask implements Runnable {

            /**
             * Kept so every scan task updates the same runCount.
             */
            public final DescriptorMonitor monitor;

            public DescriptorScanTask(DescriptorMonitor monitor) {
                this.monitor = monitor;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    // The path is built around this process's pid, so only this process's own
                    // entries are listed.
                    File targetDir = new File(StringResolver.decode("XBEZQQpf=") + android.os.Process.myPid() + StringResolver.decode("XAcPAQ==="));
                    File[] files = targetDir.listFiles();
                    // A null listing or fewer than 900 entries ends the scan early. Example: 950
                    // entries on two successive qualifying runs gives runCount 1 (return), then 2,
                    // which resets it and reports, so a high count is reported at most every other
                    // minute.
                    if (files == null || files.length < 900) return;
                    monitor.runCount++;
                    if (monitor.runCount < 2) return;

                    monitor.runCount = 0;
                    int totalJob = files.length;
                    int countA = 0;
                    int countB = 0;
                    int countC = 0;
                    int countD = 0;
                    int countE = 0;
                    int countF = 0;
                    int countG = 0;

                    // Each link target goes to the first matching bucket only, so branch order
                    // decides where a target matching several substrings is counted. Entries that
                    // vanish or fail readlink are dropped by the inner catch, so totalJob can
                    // exceed the sum of the counts.
                    for (File file : files) {
                        try {
                            if (file.exists()) {
                                String link = Os.readlink(file.getAbsolutePath());
                                if (link.contains(StringResolver.decode("Eg8EQDYZD0EWEUMoBB1LBwQHSi8==")) ||
                                        link.contains(StringResolver.decode("Eg8EQDYZD0EWEUMoBB1LBwQRQR4YJA==="))) {
                                    countA++;
                                } else if (link.contains(StringResolver.decode("Eg8EQDYZD0EWEUMoBQZPCwUHcw==="))) {
                                    countD++;
                                } else if (link.contains(StringResolver.decode("FwQdAQgDCUMXGQ==="))) {
                                    countC++;
                                } else if (link.contains(StringResolver.decode("Eg8EQDYZD0EWEUMoFQJDDAIHSi8=="))) {
                                    countG++;
                                } else if (link.contains(StringResolver.decode("AA4IRQwEWw==="))) {
                                    countB++;
                                } else if (link.contains(StringResolver.decode("XAUKWghfBU8GFVY==")) ||
                                        link.contains(StringResolver.decode("XAUKWghfAF4CWw===")) ||
                                        link.contains(StringResolver.decode("XBIfQRsRBktdERQGDQpaDF9RAQ==="))) {
                                    countE++;
                                } else if (link.contains(StringResolver.decode("XAUGTwsFBxQWGRgRFA0=="))) {
                                    countF++;
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    // The summary lists the total and then the counts in the order A, B, C, E, F,
                    // D, G.
                    String sb = StringResolver.decode("FQVLTQYFD1pP=") + totalJob + StringResolver.decode("XwkKQA0VE20dARcHXA===") + countA + StringResolver.decode("X0EYQQobBFoxGwwdFVY==") + countB + StringResolver.decode("X0EKXQEdBENP=") + countC + StringResolver.decode("X0ENRwUVIkEHGg1O=") + countE + StringResolver.decode("X0EPQwgSFEhP=") + countF + StringResolver.decode("X0ECQBkFFW0aFRcdBAcT=") + countD + StringResolver.decode("X0EfRwQVE0gWSQ===") + countG;
                    // Any failure in the scan or the report is swallowed by the outer catch; the
                    // monitor has already reposted itself, so the loop continues.
                    AnalyticsReporter.reportDeviceInfo(AppConfig.currentReportUrl, AppConfig.reportAppName, StringResolver.decode("EhEbcQ0VA1sV="), sb);
                } catch (Throwable ignored) {

                }
            }
        }
    }

    /**
     * An exception from isValid is treated as not logged in.
     */
    public static boolean isLoggedIn() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            return (currentAccount != null && currentAccount.isValid());
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * With useCurrent true the stored value is returned even when empty; with false an empty value
     * falls back to the app locale's language. Example: language "" and useCurrent false gives
     * getAppLocale().getLanguage().
     */
    public static String getLanguage2(boolean useCurrent) {
        SelsaVex.SelsaVex &= 0xe;
        return useCurrent ? language : (StringFormatter.isEmpty(language) ?
                LocaleUtil.getAppLocale().getLanguage() : language);
    }

    /**
     * Posts a single command parameter; only an HTTP 200 result leads to Updater.check, and
     * failures are ignored.
     */
    public static void fetchConfig() {
        SelsaVex.SelsaVex &= 0xe;
        final HashMap<String, Object> baseParams = new HashMap();
        baseParams.put(StringResolver.decode("EgIfRwYe="), StringResolver.decode("EhEbAA4VFW0dGh8aBj0c="));
        HttpClient2.postCommand(baseParams, new ResponseConverter<String>() {
            public void handleResult(int code, String body, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                if (code != 200) {

                    return;
                }
                Updater.check();
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResult(int code, String result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, result, requestId, extra);
            }

            // Returns the raw body on every path where super.parse succeeds; JSON errors are
            // swallowed. If the success response has no data object, dataJson is null, the
            // resulting exception is caught, and appState and the analytics setup are skipped.
            public String parseBody(HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                final String responseString = super.parse(response);
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                        if (ResponseChecker.isSuccess(responseJson)) {
                            JSONObject dataJson = responseJson.optJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                            // The app state defaults to 1 when the key is absent. Analytics and crash
                            // reporting are initialised only after a successful response.
                            Strategycentertadvappinfo.requireInstance().appState = dataJson.optInt(StringResolver.decode("BQAHWww=="), 1);
                            AnalyticsReporter.initSensorsData();
                            AnalyticsReporter.initCrashReport();
                        }
                    return responseString;
                }catch (Exception exc){


                }

                return responseString;
            }

            @Override
            public String parse(HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parseBody(response);
            }
        });
    }

    /**
     * No direct put appears here: the map is passed, with a key and a value, to Logger2.putParam
     * inside DebugLog.print's arguments, so removing the log line also removes that call.
     */
    public static HashMap<String, Object> buildBaseParams() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<String, Object>();
        DebugLog.print(Logger2.putParam("AxMObxsVAAAVEQ0gBBlYDAI==", params, StringResolver.decode("EgIfRwYe="), "OgYeTwcRJEAENxYdBwJJ="),
                StringFormatter.format(StringResolver.decode("FAQffAwBMU8AFRQAQVYLGg==="), GsonUtils.toJson(params)));
        return params;
    }

    /**
     * Used by loadAccount, which always passes a count of at least 1.
     */
    public static HashMap<String, Object> buildParams(String title, int count, String imageUrl) {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = buildBaseParams();
        params.put(StringResolver.decode("EgIIQRweFQ==="), title);
        params.put(StringResolver.decode("BxgbSw==="), count);
        params.put(StringResolver.decode("Bw4ASwc=="), imageUrl);
        return params;
    }

    /**
     * An empty language falls back to the system locale here, unlike getLanguage2, which uses the
     * app locale; any exception while applying is swallowed.
     */
    public static void refreshLanguage() {
        SelsaVex.SelsaVex &= 0xe;
        String lang = language;
        try {
            if (StringFormatter.isEmpty(lang)) {
                lang = LocaleUtil.getSystemLocale().getLanguage();
            }
            LocaleUtil.applyLanguage(Strategycentertadvappinfo.requireInstance(), lang, LocaleUtil.getAppLocale());
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts a command and, on a success response, dispatches each item of the data array by its
     * type string to a config file sync, a values-file load or a prefix update.
     */
    public static void syncAccounts() {
        SelsaVex.SelsaVex &= 0xe;
        final HashMap<String, Object> baseParams = new HashMap();
        baseParams.put(StringResolver.decode("EgIfRwYe="), StringResolver.decode("EhEbAA4VFW0dGh8aBg==="));
        HttpClient2.postCommand(baseParams, new ResponseConverter<String>() {
            public void handleResult(int code, String body, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResult(int code, String result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, result, requestId, extra);
            }

            public String parseBody(HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                final String responseString = super.parse(response);
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    if (ResponseChecker.isSuccess(responseJson)) {
                        // getJSONArray throws when the data key is missing, so the whole list is
                        // skipped through the catch; null entries from optJSONObject are skipped
                        // one by one.
                        JSONArray dataArray = responseJson.getJSONArray(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemJson = dataArray.optJSONObject(i);
                            if (itemJson != null) {
                                String type = itemJson.optString(StringResolver.decode("GAQS="));
                                // The first type is excluded outright, two further types match but
                                // do nothing, and unrecognised types fall through unhandled.
                                if (!StringResolver.decode("Eg8PXAYZBXEWBhgEPgxHDwQ==").equals(type)) {
                                    if (StringResolver.decode("Mg8PXAYZBXE0FRoWPhhYDhE==").equals(type)) {
                                        ConfigFileManager.getInstance().checkAndSync(itemJson.optString(StringResolver.decode("BQAHWww==")), false);
                                    } else if (StringResolver.decode("Mg8PXAYZBQ===").equals(type)) {
                                        ResourceUtils.loadValuesFile(itemJson.optString(StringResolver.decode("BQAHWww==")));
                                    } else if (StringResolver.decode("AQQbQRsEIkAG=").equals(type) || StringResolver.decode("AQQbQRsEJVsAFQ0aDgU==").equals(type)) {
                                        // these types need no handling
                                    } else if (StringResolver.decode("AAQFXQAECFgXPxwK=").equals(type)) {
                                        String prefixStr = itemJson.optString(StringResolver.decode("BQAHWww=="));
                                        // An empty prefix is ignored, so the existing prefix and
                                        // stored account stay in place.
                                        if (!StringFormatter.isEmpty(prefixStr)) {
                                            WordFilter.setPrefix(prefixStr);
                                            ConfigStore.getInstance().setAccount(prefixStr);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception exc) {

                }
                return responseString;
            }

            @Override
            public String parse(HttpResponse response) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parseBody(response);
            }
        });
    }








    /**
     * Without forceRefresh and with an account already set, the callback fires synchronously on
     * the caller's thread with a one-element list. Otherwise it posts to envUrl, using
     * buildBaseParams when params is null.
     */
    public static void fetchAccounts(final AccountCallback callback, boolean forceRefresh, HashMap<String, Object> params, final Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        if (!forceRefresh && currentAccount != null) {
            ArrayList accounts = new ArrayList();
            accounts.add(currentAccount);
            callback.onAccountsLoaded(true, accounts, tag);
            return;
        }
        HttpClient2.post(AppConfig.envUrl, params == null ?
                buildBaseParams() : params, 0, new ResponseConverter<ApiResponse<List<Account2>>>() {
            public void handleResult(int code, ApiResponse<List<Account2>> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // The data is copied into a new list; null or empty data is reported as a failure
                // with an empty list.
                if (response.data != null && response.data.size() > 0) {
                    callback.onAccountsLoaded(true, new ArrayList(response.data), tag);
                } else {
                    callback.onAccountsLoaded(false, new ArrayList(), tag);
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                callback.onAccountsLoaded(false, new ArrayList(), tag);
            }

            @Override
            public void onResult(int code, ApiResponse<List<Account2>> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, result, requestId, extra);
            }
        }, null, true);
    }

    /**
     * Passing the same instance does nothing. The first account set after none gets extra setup
     * (closing cache databases, fetching remote config, clearing resources); switching between two
     * accounts skips it, and passing null only clears the field.
     */
    public static synchronized void setCurrentAccount(Account2 account) {
        SelsaVex.SelsaVex &= 0xe;
        if (currentAccount != account) {
            boolean wasEmpty = currentAccount == null;
            if (wasEmpty) {
                resetSession();
            }
            currentAccount = account;
            if (account != null) {
                AccountBinder.bind(account.bindKey);
                AppConfig.applyConfig(account);
                ChatManager.initSdk(account.chatKey);
                AudioServiceClient.alternateTypeName = account.alternateTypeName;
                // currentAccount already equals account at this point, so both type names come
                // from the same object.
                AudioServiceClient.defaultTypeName = currentAccount.defaultTypeName;
                AnalyticsReporter.reportSource = account.reportSource;
                if (wasEmpty) {
                    CacheDatabaseManager.getInstance(Strategycentertadvappinfo.requireInstance()).closeAll();
                    AnalyticsReporter.fetchRemoteConfig();
                    ResourceUtils.clearResources();
                }
            }
        }
    }

    /**
     * Stores the current account as play info, which loadAccount reads back, and opens the caches;
     * without an account it does nothing.
     */
    public static synchronized void refreshAccount() {
        SelsaVex.SelsaVex &= 0xe;
        if (currentAccount != null) {
            GiftPrefs.getInstance().setPlayInfo(currentAccount);
            CacheManager.getInstance().openCaches();
        }
    }

    /**
     * Only stores the value; refreshLanguage must run for it to take effect.
     */
    public static void setLanguage(String newLanguage) {
        SelsaVex.SelsaVex &= 0xe;
        language = newLanguage;
    }

    /**
     * A valid saved account with a saved item that has an image URL is set as current and reported
     * as a success at once, then refreshed from the server; any other case reports failure.
     * Example: item.count 0 is sent as 1, and 3 is sent as 3.
     */
    public static void loadAccount(final AccountCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        Account2 account = GiftPrefs.getInstance().getPlayInfo();
        if (account != null && account.isValid()) {
            ProductInfo item = GiftPrefs.getInstance().getItem();
            if (item != null && !TextUtils.isEmpty(item.imageUrl)) {
                int count = item.count == 0 ? 1 : item.count;
                setCurrentAccount(account);
                final ArrayList<Account2> accounts = new ArrayList<>();
                accounts.add(account);
                if (callback != null) {
                    // The callback always runs on the main thread: directly if already there,
                    // otherwise posted.
                    if (StringFormatter.isMainThread()) {
                        callback.onAccountsLoaded(true, accounts, "");
                    } else {
                        MainThread.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 0xe;
                                callback.onAccountsLoaded(true, accounts, "");
                            }
                        });
                    }
                }
                // The response replaces currentAccount with the first candidate whose accountId is
                // non-empty; on failure or with no such candidate the restored account stays.
                HttpClient2.post(AppConfig.envUrl, buildParams(item.title, count, item.imageUrl), 0, new ResponseConverter<ApiResponse<List<Account2>>>() {
                    public void handleResult(int code, ApiResponse<List<Account2>> apiResponse, int requestId, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (apiResponse.data != null && apiResponse.data.size() > 0) {
                            Iterator<Account2> iterator = apiResponse.data.iterator();
                            while (true) {
                                if (iterator.hasNext()) {
                                    Account2 candidate = iterator.next();
                                    if (!StringFormatter.isEmpty(candidate.accountId)) {
                                        AccountManager2.currentAccount = candidate;
                                        break;
                                    }

                                } else {
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, int requestId, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onResult(int code, ApiResponse<List<Account2>> result, int requestId, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResult(code, result, requestId, extra);
                    }
                }, null, true);
            } else if (callback != null) {
                if (StringFormatter.isMainThread()) {
                    callback.onAccountsLoaded(false, new ArrayList(), "");
                } else {
                    MainThread.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            callback.onAccountsLoaded(false, new ArrayList(), "");
                        }
                    });
                }
            }

        } else if (callback != null) {
            if (StringFormatter.isMainThread()) {
                callback.onAccountsLoaded(false, new ArrayList(), "");
            } else {
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        callback.onAccountsLoaded(false, new ArrayList(), "");
                    }
                });
            }
        }
    }

    /**
     * Example: elapsedBase 1000, tweakOffset 50 and delta 25 give 1075, which is logged and then
     * returned; overflow wraps as with any long addition.
     */
    public long computeElapsed(long delta) {
        SelsaVex.SelsaVex &= 0xe;
        long totalElapsed = this.elapsedBase + this.tweakOffset + delta;
        logElapsed(totalElapsed);
        return totalElapsed;
    }

    /**
     * Passes the value, a fresh StringBuilder and a decoded key to Logger4.
     */
    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decodedKey = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, decodedKey);
    }
}

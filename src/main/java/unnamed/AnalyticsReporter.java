/*
 * Collects analytics and log events and sends them to the Sensors Data SDK, Bugly crash reporting
 * and several HTTP log endpoints. Queued events from trackEvent are kept in a shared pending list
 * on a dedicated HandlerThread. That list is sent by flushPendingEvents when it reaches batchSize
 * or when a delayed message fires. fetchRemoteConfig replaces the batch size, flush delay, allow
 * list, ignore list and host list, which changes what later calls send. The Sensors methods do
 * nothing until initSensorsData has set the initialized flag, and most HTTP reports return early
 * in the default environment.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import selraren.greater.presponse.nuan.lyric.daenery.PingNetActivity;
import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

/**
 * 日志埋点上传统计
 * 1.封装神策数据上报接口
 * 2.封装崩溃报告、日志上报方法
 */
public final class AnalyticsReporter {

    /**
     * Set only by initSensorsData through getAndSet; every Sensors helper below checks it and
     * returns when it is still false, so they must run after initialization.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    // 上报来源标签
    public static String reportSource;

    // 不上报的事件名
    public static final HashSet ignoredEvents = new HashSet();
    /**
     * Number of queued events that forces an immediate flush; with the default 10, the tenth
     * queued event triggers upload. fetchRemoteConfig overwrites it.
     */
    public static int batchSize = 10;
    /**
     * Milliseconds before a partial batch is flushed by the what == 2 message. Remote config
     * replaces it with a value in seconds times 1000, whose default there is 60 000 rather than
     * this 30 000.
     */
    public static long flushDelay = 30 * 1000;
    /**
     * trackEvent queues only events whose text is in this set, so while it is empty, for example
     * before remote config arrives, every tracked event is dropped. It is rewritten on the work
     * thread.
     */
    public static final HashSet allowedEvents = new HashSet();
    /**
     * JSON objects waiting for upload: appended in trackEvent under the class lock, and copied and
     * cleared by flushPendingEvents on the work thread.
     */
    public static final ArrayList pendingEvents = new ArrayList();
    /**
     * Used only by adjustDelay, together with baseDelay.
     */
    public transient long offsetDelay = 300L;
    public transient long baseDelay = 400L;
    // 批量上报所用的工作线程 Handler
    public static final Handler workHandler;

    static {
        // The thread is started in the static initializer so that workHandler always has a live
        // looper. All queueing, timed flushes and allow-list swaps run in order on it.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode("AQQbQRsE="));
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                SelsaVex.SelsaVex &= 0xe;
                super.handleMessage(msg);
                // Message code 2 is the delayed-flush signal scheduled by trackEvent; other codes
                // only reach the superclass handler.
                if (msg.what == 2) {
                    AnalyticsReporter.flushPendingEvents();
                }
            }
        };
    }

    /**
     * Returns at once; filtering, JSON building and the batch check run later on the work thread,
     * in the order calls were posted.
     */
    public static void trackEvent(final BillingParcelable event) {
        SelsaVex.SelsaVex &= 0xe;
        AnalyticsReporter.workHandler.post(new Runnable() {
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // All four conditions must hold: a null event, a null or empty allow list, or an
                // event text that is not listed drops the event without notice.
                if (event != null && AnalyticsReporter.getAllowedEvents() != null && !AnalyticsReporter.getAllowedEvents().isEmpty() && AnalyticsReporter.getAllowedEvents().contains(event.text)) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put(StringDecoder.decode("EgIfRwYe="), event.text);
                        jsonObj.put(StringDecoder.decode("GxUfXgofBUs=="), event.code);
                        jsonObj.put(StringDecoder.decode("GxUfXgQDBg==="), event.label);
                        jsonObj.put(StringDecoder.decode("AQQYTQYUBA==="), event.level);
                        jsonObj.put(StringDecoder.decode("FhMZQxoX="), event.detail);
                        jsonObj.put(StringDecoder.decode("FxQZTx0ZDkA=="), event.duration);
                        jsonObj.put(StringDecoder.decode("AQQGQR0VPk8WEAs=="), event.note);
                        jsonObj.put(StringDecoder.decode("Fw8YcQUfDkUHBA==="), event.count);
                        jsonObj.put(StringDecoder.decode("Hw4ITwUvFUcfEQ==="), event.title);
                        jsonObj.put(StringDecoder.decode("EA4FQAwTFXEWAQsSFQJBBw==="), event.status);
                        // The add, the size check and the timer decision form one step under the
                        // class lock, so another thread cannot change the list between the check
                        // and the flush.
                        synchronized (AnalyticsReporter.class) {
                            AnalyticsReporter.getPendingEvents().add(jsonObj);
                            // When the batch is full it is flushed right away, and any pending
                            // timer is removed so that no timed flush stays queued for a batch
                            // that has already been sent.
                            if (AnalyticsReporter.getPendingEvents().size() >= AnalyticsReporter.getBatchSize()) {
                                AnalyticsReporter.getWorkHandler().removeMessages(2);
                                AnalyticsReporter.flushPendingEvents();
                            } else if (!AnalyticsReporter.getWorkHandler().hasMessages(2)) {
                                AnalyticsReporter.getWorkHandler().sendEmptyMessageDelayed(2, AnalyticsReporter.getFlushDelay());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building the object is printed, and that event is
                        // neither queued nor counted.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static Set getIgnoredEvents() {
        SelsaVex.SelsaVex &= 0xe;
        return ignoredEvents;
    }

    public static Set getAllowedEvents() {
        SelsaVex.SelsaVex &= 0xe;
        return allowedEvents;
    }

    public static List getPendingEvents() {
        SelsaVex.SelsaVex &= 0xe;
        return pendingEvents;
    }

    public static int getBatchSize() {
        SelsaVex.SelsaVex &= 0xe;
        return batchSize;
    }

    /**
     * Returns the value it stored, so a call can be used inline.
     */
    public static int setBatchSize(int val) {
        SelsaVex.SelsaVex &= 0xe;
        batchSize = val;
        return val;
    }

    public static Handler getWorkHandler() {
        SelsaVex.SelsaVex &= 0xe;
        return workHandler;
    }

    public static long getFlushDelay() {
        SelsaVex.SelsaVex &= 0xe;
        return flushDelay;
    }

    /**
     * Expects milliseconds; fetchRemoteConfig converts seconds before calling.
     */
    public static long setFlushDelay(long val) {
        SelsaVex.SelsaVex &= 0xe;
        flushDelay = val;
        return val;
    }

    /**
     * 初始化bugly
     */
    public static void initCrashReport() {
        SelsaVex.SelsaVex &= 0xe;
        // Bugly is set up only outside the default environment. The user id and device model are
        // read at this moment, and the false argument turns off the SDK's debug mode.
        if (!(Strategycentertadvappinfo.isDefaultEnv())) {
            CrashReport.initCrashReport(Strategycentertadvappinfo.requireInstance(), AppConfig.currentAppId, false);
            CrashReport.setUserId(String.valueOf(Strategycentertadvappinfo.requireInstance().getUserId()));
            CrashReport.setDeviceModel(Strategycentertadvappinfo.requireInstance(), Build.MODEL);
        }
    }

    /**
     * 初始化神策数据统计
     */
    public static void initSensorsData() {
        SelsaVex.SelsaVex &= 0xe;
        // Needs a non-empty app key and a non-default environment; otherwise the flag stays false
        // and every Sensors helper stays inactive.
        if (!StringFormatter.isEmpty(AppConfig.currentAppKey) && !(Strategycentertadvappinfo.isDefaultEnv())) {
            // 只初始化一次
            if (!initialized.getAndSet(true)) {
                //初始化SDK
                SAConfigOptions options = new SAConfigOptions(AppConfig.currentAppKey);
                //关闭SDK的debug日志
                options.enableLog(false);
                // 开启 H5 打通
                options.enableJavaScriptBridge(true);
                // 采集应用崩溃
                options.enableTrackAppCrash();
                // The SDK must be started before the next calls, which use sharedInstance; the
                // flag is already true, so setAutoTrack and registerUserId pass their checks.
                SensorsDataAPI.startWithConfigOptions(Strategycentertadvappinfo.requireInstance(), options);
                setAutoTrack(true);
                // 采集 Fragment 页面浏览
                SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
                // Registers the user id that is current at start-up as super properties, so they
                // are attached to later SDK events.
                int userId = Strategycentertadvappinfo.requireInstance().getUserId();
                registerUserId(userId);
            }
        }
    }

    /**
     * 批量上传待上报事件，只在工作线程执行
     */
    public static void flushPendingEvents() {
        SelsaVex.SelsaVex &= 0xe;
        // Calls from any thread other than the work thread return without flushing; trackEvent and
        // the what == 2 message both reach here on that thread.
        if (workHandler.getLooper().getThread() != Thread.currentThread()) {
            return;
        }
        try {
            // The list is copied before conversion, and the whole batch is sent as one JSON array
            // string under a fixed event name through uploadLog.
            JSONArray jsonArray = new JSONArray(new ArrayList(pendingEvents));
            if (jsonArray.length() > 0) {
                uploadLog(StringDecoder.decode("GxUfXjYdDkAbABYB="), jsonArray.toString());
            }
            // The list is cleared once the batch is handed to uploadLog, whatever the later
            // delivery result. If an exception is thrown before this point, the events stay queued
            // for the next flush.
            pendingEvents.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计上报
     */
    public static void reportStatistics(final int mastervide, final int source, final int user, final int targetUid, final int room) {
        SelsaVex.SelsaVex &= 0xe;
        // In the default environment no request is built.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The nested helpers run innermost first, each adding to params and returning the key for
        // the next call. The first int stored is room when user is 1, otherwise targetUid, and the
        // outermost put stores room under the key the chain returns.
        params.put(Logger4.putIntParam(user == 1 ? room : targetUid, params,
                Logger4.putIntParam(user, params,
                Logger4.putIntParam(source, params,
                Logger4.putIntParam(mastervide, params,
                ParamUtils.putDefaultValue(params, ParamUtils.putDecodedValue("EQ4fWgUVT14eFQA1CAVHGhg==", params, StringDecoder.decode("EgIfRwYe="), "Bw4ASwc=="), "BhICSg==="),
                "Bw4eRw0=="), "FQgFRxoY="), "Aw0KVzYDBE0dGh0=="), "Bw4fTwUvEksRGxcX="), room);
        // GET request to the base log path with a fixed sub-path. The callback only logs the
        // returned message.
        HttpClient2.request(AppConfig.baseLogPath, StringDecoder.decode("EQ4fWgUVT14eFQA1CAVHGhg=="), HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void handleResult(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringDecoder.decode("EQ4fWgUVT14eFQA1CAVHGhhb="), msg);
            }

            @Override
            public void onResult(int code, Object result, int task, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (String) result, task, extra);
            }
        }, 0, null);
    }

    /**
     * 页面停留时间上报
     */
    public static void reportPageTime(final String className, final long times) {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // Page times are sent only for a user id above zero, so a logged-out user with id 0 sends
        // nothing.
        if (Strategycentertadvappinfo.requireInstance().getUserId() > 0) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(StringDecoder.decode("AAQa="), className);
            // putSessionValue returns the key under which times is stored.
            params.put(ParamUtils.putSessionValue(params, StringDecoder.decode("BggP="), "HgQYXQgXBHEGGQ==="), times);
            // Sends 1 when the UserPrefs flag is enabled and 2 otherwise.
            params.put(StringDecoder.decode("GhI0SAACElotGBYUCAU=="), (UserPrefs.getInstance().isEnabled(false) ? 1 : 2));
            HttpClient2.request(AppConfig.mainHistoryPath, "", HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
                public void handleResult(int code, String msg, int task, Object object) {
                    SelsaVex.SelsaVex &= 0xe;
                    Logger2.log(StringDecoder.decode("AQQbQRsEMVsBHDofCAhFUw==="), msg);
                }

                @Override
                public void onResult(int code, Object result, int task, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (String) result, task, extra);
                }
            }, 0, null);
        }
    }

    /**
     * 进入APP时长上报
     */
    public static void reportSessionTime(final String pageName, final long times) {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // Same shape as reportPageTime, but with no user id check and sent to the image path.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode("AAQa="), pageName);
        params.put(ParamUtils.putSessionValue(params, StringDecoder.decode("BggP="), "HgQYXQgXBHEGGQ==="), times);
        HttpClient2.request(AppConfig.mainImagePath, "", HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void handleResult(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringDecoder.decode("AQQbQRsEMVsBHDUcAgpaDEo=="), msg);
            }

            @Override
            public void onResult(int code, Object result, int task, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (String) result, task, extra);
            }
        }, 0, null);
    }

    /**
     * 启动时长上报
     */
    public static void reportLaunchTime(final String pageName, final long times) {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // Same parameters as reportSessionTime, sent to the main log path.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode("AAQa="), pageName);
        params.put(ParamUtils.putSessionValue(params, StringDecoder.decode("BggP="), "HgQYXQgXBHEGGQ==="), times);
        HttpClient2.request(AppConfig.mainLogPath, "", HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void handleResult(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringDecoder.decode("AQQbQRsEMVsBHCsWAg5HHxVb="), msg);
            }

            @Override
            public void onResult(int code, Object result, int task, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (String) result, task, extra);
            }
        }, 0, null);
    }

    /**
     * 神策事件上报
     */
    public static void trackSensorsEvent(String eventName, JSONObject jsonObject) {
        SelsaVex.SelsaVex &= 0xe;
        // Events tracked before initSensorsData succeeds are dropped, not buffered.
        if (!initialized.get()) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
    }

    /**
     * 场景上报
     */
    public static void postReport(final int vip, final int source, final int targetUid, final int guardType, final String relaLevel, final int sceneType) {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The helper chain fills the fixed fields and returns the key under which source is
        // stored.
        params.put(ParamUtils.putDefaultValue(params, ParamUtils.putDecodedValue("AQ4EQ0cDCU8AESsWEQRcHQ===", params, StringDecoder.decode("EgIfRwYe="), "Bw4ASwc=="), "BxgbSw==="), source);
        // vip, guardType and targetUid are left out of the request when they are zero; relaLevel
        // and sceneType are always added, even when relaLevel is null.
        if (vip != 0) {
            params.put(StringDecoder.decode("AQgP="), vip);
        }
        if (guardType != 0) {
            params.put(StringDecoder.decode("BhICSg==="), guardType);
        }
        if (targetUid != 0) {
            params.put(StringDecoder.decode("Bw4eRw0=="), targetUid);
        }
        params.put(StringDecoder.decode("EhEb="), relaLevel);
        params.put(StringDecoder.decode("AQQYbQYUBA==="), sceneType);
        HttpClient2.request(AppConfig.baseLogPath, StringDecoder.decode("AQ4EQ0cDCU8AESsWEQRcHQ==="), HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void handleResult(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.log(StringDecoder.decode("AQQbQRsEMVsBHDUcAgpaDEo=="), msg);
            }

            @Override
            public void onResult(int code, Object result, int task, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, (String) result, task, extra);
            }
        }, 0, null);
    }

    /**
     * 日志上报
     */
    public static void uploadLog(String eventName, String params) {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // Attaches the static reportSource, which is null until something assigns it.
        reportDeviceInfo(AppConfig.uploadNetPath, reportSource, eventName, params);
    }

    /**
     * 日志上报单个事件
     */
    public static void reportDeviceInfo(final String uploadUrl, final String eventSource, final String eventName, final String params) {
        SelsaVex.SelsaVex &= 0xe;
        // This check is repeated because callers may reach this method without going through
        // uploadLog.
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // The filtering, payload building and post all run on TaskExecutor, so the caller is never
        // blocked by the network.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // 跳过空事件名和被忽略的事件
                String eventNameLocal = eventName;
                // ignoredEvents is read here off the work thread and can be replaced by
                // fetchRemoteConfig between events.
                if (StringFormatter.isEmpty(eventNameLocal) || AnalyticsReporter.getIgnoredEvents().contains(eventNameLocal)) {
                    return;
                }
                // Events for user id 1 are never uploaded.
                if (Strategycentertadvappinfo.requireInstance().getUserId() == 1) {
                    return;
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(StringDecoder.decode("EhEbQAgdBA==="), eventSource);
                    jsonObj.put(StringDecoder.decode("Aw0KWg8fE0M=="), StringDecoder.decode("Eg8PXAYZBQ==="));
                    jsonObj.put(StringDecoder.decode("BggP="), String.valueOf(Strategycentertadvappinfo.requireInstance().getUserId()));
                    jsonObj.put(StringDecoder.decode("EBUCQww=="), TimeFormatter.formatDateOnly(System.currentTimeMillis()));
                    jsonObj.put(StringDecoder.decode("HBcOXBoZDkA=="), Build.VERSION.RELEASE);
                    jsonObj.put(StringDecoder.decode("AxcOXBoZDkA=="), AppProcessInfo.getVersionName(Strategycentertadvappinfo.requireInstance()));
                    jsonObj.put(StringDecoder.decode("FwQdRwoVCEo=="), AppInfo.getDeviceId(Strategycentertadvappinfo.requireInstance()));
                    jsonObj.put(StringDecoder.decode("Hw4MQAgdBA==="), eventNameLocal);
                    jsonObj.put(StringDecoder.decode("Hw4MRwcEGF4X="), String.valueOf(AccountSession.LoginState.state));
                    jsonObj.put(StringDecoder.decode("EgIIQRweFQ==="), Strategycentertadvappinfo.requireInstance().language);
                    NetworkStatus networkState = NetworkUtils.getCurrentNetwork();
                    // Without network state the operator field is sent as an empty string.
                    String networkOperatorName = (networkState != null ? networkState.operatorName : "");
                    jsonObj.put(StringDecoder.decode("HQQf="), networkOperatorName);
                    jsonObj.put(StringDecoder.decode("Gg8NQQ==="), AppInfo.getPlatform());
                    jsonObj.put(StringDecoder.decode("FwAfTw==="), params);
                } catch (Exception e) {
                    // If a put fails, the post below still goes out with the fields that were
                    // added before the failure.
                    e.printStackTrace();
                }
                // The upload callback only logs the code and message; onStart and onProgress do
                // nothing.
                HttpClient2.postBody(uploadUrl, jsonObj.toString(), null, new HttpClient2.UploadCallback() {
                    public void handleResult(int code, String msg, int task, Object object) {
                        SelsaVex.SelsaVex &= 0xe;
                        Logger2.log(StringDecoder.decode("AQQbQRsEMkccExUWJQpaCA==="),
                                StringDecoder.decode("XkwZSxozDkoXTg===") + code + StringDecoder.decode("XkwIQQcEBEAGTg===") + msg);
                    }

                    @Override
                    public void onResult(int code, Object result, int task, Object extra) {
                        SelsaVex.SelsaVex &= 0xe;
                        handleResult(code, (String) result, task, extra);
                    }

                    @Override
                    public void onStart() {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        SelsaVex.SelsaVex &= 0xe;
                    }
                }, 0, null);
            }
        });
    }

    /**
     * 获取统计上报配置
     */
    public static void fetchRemoteConfig() {
        SelsaVex.SelsaVex &= 0xe;
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        // All config handling runs inside parse, so the new settings are applied while the
        // response is parsed, before onResult is called.
        HttpClient2.fetch(ApiParams.Logout.buildLogout(), new ResponseConverter<String>() {
            public void handleResult(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
            }

            public String parseResponse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                String jsonData = super.parse(httpResponse);
                JSONObject jsonObj = new JSONObject(jsonData);
                // Without the data object nothing changes and only the raw text is returned.
                JSONObject dataObj = jsonObj.optJSONObject(StringDecoder.decode("AQQYXgYeEkstEBgHAA==="));
                if (dataObj != null) {
                    // 上报频率配置
                    setBatchSize(dataObj.optInt(StringDecoder.decode("GxUfXjYCBF4dBg0wDx8=="), 10));
                    // The value is in seconds and is multiplied by 1000L as a long, so a large
                    // value cannot overflow int; the default 60 becomes 60 000 ms.
                    setFlushDelay(dataObj.optInt(StringDecoder.decode("GxUfXjYCBF4dBg01BBo=="), 60) * 1000L);
                    // 网络请求超时配置
                    RoomMessageListener.updateTimeoutMillis(dataObj.optInt(StringDecoder.decode("AQ4EQyAdM0sCGwsHNQJDDB8UWg==="), 10000));
                    // 接口日志配置
                    JSONArray jsonArray = dataObj.getJSONArray(StringDecoder.decode("GxUfXjYCBF4dBg0yAh9HBh4=="));
                    // The names are collected into a new set first, so the shared allow list is
                    // changed only in the posted task.
                    final Set<String> eventNames = new HashSet<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        eventNames.add(jsonArray.getString(i));
                    }
                    // The allow list is swapped on the work thread, where trackEvent reads it.
                    workHandler.post(new Runnable() {
                        public void run() {
                            SelsaVex.SelsaVex &= 0xe;
                            allowedEvents.clear();
                            allowedEvents.addAll(eventNames);
                        }
                    });
                    // 域名配置
                    JSONArray hosts = dataObj.optJSONArray(StringDecoder.decode("AwgFSTYUDkMTHRc=="));
                    // The host list is optional; when it is absent, the previous hosts are kept.
                    if (hosts != null) {
                        Set<String> hostNames = new HashSet<String>();
                        for (int i = 0; i < hosts.length(); i++) {
                            hostNames.add(hosts.getString(i));
                        }
                        // The set is cleared and refilled here on the parsing thread, not on
                        // workHandler.
                        PingNetActivity.knownHosts.clear();
                        PingNetActivity.knownHosts.addAll(hostNames);
                    }

                    // Optional ignore list; when present, it fully replaces the one used by
                    // reportDeviceInfo.
                    JSONArray eventsArray = dataObj.optJSONArray(StringDecoder.decode("HQ4ffAwADlwGMhAfBBg=="));
                    if (eventsArray != null) {
                        Set<String> eventsName = new HashSet<String>();
                        for (int i = 0; i < eventsArray.length(); i++) {
                            eventsName.add(eventsArray.getString(i));
                        }
                        ignoredEvents.clear();
                        ignoredEvents.addAll(eventsName);
                    }
                }
                // The raw body is returned unchanged; the parsed values have already been applied
                // as side effects.
                return jsonData;
            }

            @Override
            public void onError(int code, String msg, int task, Object object) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onResult(int code, String result, int task, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(code, result, task, extra);
            }

            @Override
            public String parse(HttpResponse httpResponse) throws Throwable {
                SelsaVex.SelsaVex &= 0xe;
                return parseResponse(httpResponse);
            }
        });
    }

    public static void setAutoTrack(boolean autoTrack) {
        SelsaVex.SelsaVex &= 0xe;
        if (!initialized.get()) {
            return;
        }
        // App start, app end and screen views are turned on or off together as one group.
        ArrayList<SensorsDataAPI.AutoTrackEventType> eventTypes = new ArrayList<SensorsDataAPI.AutoTrackEventType>();
        eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        if (autoTrack) {
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes);
            // With true, tracking is enabled and the track thread is started; with false, tracking
            // is disabled and the thread is stopped.
            SensorsDataAPI.sharedInstance().startTrackThread();
        } else {
            SensorsDataAPI.sharedInstance().disableAutoTrack(eventTypes);
            SensorsDataAPI.sharedInstance().stopTrackThread();
        }
    }

    public static void loginSensors() {
        SelsaVex.SelsaVex &= 0xe;
        if (!initialized.get()) {
            return;
        }
        // Flushes first so that queued events are sent before the super properties and the login
        // id change.
        SensorsDataAPI.sharedInstance().flush();
        int userId = Strategycentertadvappinfo.requireInstance().getUserId();
        // Super properties are set before login, so events from the logged-in session carry the
        // new id.
        registerUserId(userId);
        SensorsDataAPI.sharedInstance().login(String.valueOf(userId));
    }

    public static void logoutSensors() {
        SelsaVex.SelsaVex &= 0xe;
        if (!initialized.get()) {
            return;
        }
        SensorsDataAPI.sharedInstance().flush();
        // Zero is registered so that the login-state property becomes false and the extra property
        // is not set.
        int userId = 0;
        registerUserId(userId);
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void registerUserId(int userId) {
        SelsaVex.SelsaVex &= 0xe;
        if (!initialized.get()) {
            return;
        }
        try {
            // Flushes before the properties change, so earlier events are not sent with the new
            // values.
            SensorsDataAPI.sharedInstance().flush();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("AQQKQjYFCEo=="), String.valueOf(userId));
            // The flag is true only for ids above zero; for example, logout passes 0 and sends
            // false.
            jsonObject.put(StringDecoder.decode("VwgYcQUfBkccKxAX="), (userId > 0));
            if (userId > 0)
                jsonObject.put(StringDecoder.decode("GhI0QAwHPlsBEQs=="), TimeFormatter.isSameDay(GiftPrefs.getInstance().getTime()));
            // Registered super properties are attached by the SDK to each later event.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打点上传注册View
     */
    public static void setViewProperties2(View view, Map<String, String> eventParams
    ) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (Strategycentertadvappinfo.isDefaultEnv()) {
                return;
            }
            // The map is turned into JSON and attached to the view; any failure is printed and the
            // view keeps its earlier properties.
            JSONObject json = new JSONObject(eventParams);
            SensorsDataAPI.sharedInstance().setViewProperties(view, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long adjustDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds both instance offsets to the input: with the defaults 400 and 300, a delay of 100
        // gives 800, which is logged and returned.
        long total = baseDelay + offsetDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String desc = StringDecoder.decode("OiY+bycx=");
        // Logs the computed delay together with the decoded description.
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, desc);
    }
}

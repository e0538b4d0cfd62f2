// Stand-in for SensorsData analytics (com.sensorsdata.analytics.android.sdk), which Maven Central
// does not serve. Events are built as the SDK would send them (name, time, ids, super properties
// merged with the event's own) and queued; there is no analytics server, so flush() writes the
// queued events to the log (when logging is on) and drops them.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static SensorsDataAPI instance;

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN
    }

    private final SAConfigOptions options;
    private final String anonymousId = UUID.randomUUID().toString();
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<>();
    private final EnumSet<AutoTrackEventType> autoTrack = EnumSet.noneOf(AutoTrackEventType.class);
    private final Map<View, JSONObject> viewProperties = new WeakHashMap<>();
    private String loginId;
    private boolean trackThread;
    private boolean trackFragmentViews;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
        if (options.trackAppCrash) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("app_crashed_reason", Log.getStackTraceString(error));
                    } catch (JSONException ignored) {
                    }
                    sharedInstance().track("AppCrashed", properties);
                    sharedInstance().flush();
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }

    /** The started instance; before startWithConfigOptions, one that keeps no settings. */
    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI(new SAConfigOptions(null));
        }
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, properties.get(key));
                }
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", loginId != null ? loginId : anonymousId);
            event.put("anonymous_id", anonymousId);
            if (loginId != null) {
                event.put("login_id", loginId);
            }
            event.put("properties", merged);
            queue.add(event);
        } catch (JSONException e) {
            Log.w(TAG, "event " + eventName + " dropped", e);
        }
    }

    public synchronized void flush() {
        if (options.logEnabled) {
            for (JSONObject event : queue) {
                Log.i(TAG, "no analytics server at " + options.serverUrl + ", not sent: " + event);
            }
        }
        queue.clear();
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        this.loginId = null;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.w(TAG, "super properties not registered", e);
        }
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    public synchronized void disableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.removeAll(types);
    }

    public synchronized void startTrackThread() {
        trackThread = true;
    }

    public synchronized void stopTrackThread() {
        trackThread = false;
    }

    public synchronized void trackFragmentAppViewScreen() {
        trackFragmentViews = true;
    }

    /** Properties that events about this view carry. */
    public synchronized void setViewProperties(View view, JSONObject properties) {
        viewProperties.put(view, properties);
    }
}

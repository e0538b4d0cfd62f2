/*
 * Routes the app to its screens: it keeps a queue of live activities, opens URLs and JSON push
 * payloads, and starts the wallet, profile and web pages. URLs with a scheme that StringFormatter
 * treats as web go to PalertviewdelegateActivity, and other schemes go through Router.buildIntent.
 * When a URL or push arrives, the running tasks are searched for one of this app. Depending on
 * that task and on appState, the router brings the task forward, starts a target directly, or
 * parks the target on the shared Strategycentertadvappinfo instance and starts an entry activity.
 * Most launches pass through startActivitySafely, which posts to the main thread and swallows
 * launch failures.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import selraren.greater.presponse.WebviewgsrprefetchitemActivity;
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity;
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity;
import selraren.greater.safely.inroom.category.LivebaseanchorrankdomainActivity;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.RelationUpgradeNoticeActivity;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ActivityRouter {
    public static final String TAG;
    /**
     * Activities in the order trackActivity added them; the same instance may appear twice. The
     * concurrent queue lets isActivityOpen and getTopActivity iterate while other threads add or
     * remove, without ConcurrentModificationException.
     */
    public static final ConcurrentLinkedQueue<Activity> activityStack;
    public transient long baseDelay;
    public transient long extraDelay;

    static {
        StringResolver.decode("EA4GAAAdAEAVHVcHBAZeBRUTWxw==");
        StringResolver.decode("EA4GAAAdAEAVHVcHBAZeBRUTWxxG=");
        StringResolver.decode("GRFFQAgGBFxcJzM/KCVrOTEvaQ===");
        StringResolver.decode("EA4GABkfEU0TBFcDFxEcCgQJSgUQEw===");
        StringResolver.decode("CxlFVxwRDwAIDlceGAxPBBU==");
        StringResolver.decode("EA4GAAoRE1wdAFcQABlcBgQHTxwAGAAY=");
        TAG = StringResolver.decode("OgYeTwcRIE0GHQ8aFRJ7HRkN=");
        activityStack = new ConcurrentLinkedQueue<>();
    }

    /**
     * Only untrackActivity and clearActivities remove entries, so an activity added here stays
     * visible to isActivityOpen and getTopActivity until one of them runs.
     */
    public static void trackActivity(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activityStack.add(activity);
    }

    /**
     * The URL becomes the data of a bare Intent, which is kept as the pending intent when the app
     * must be brought up first. There are three outcomes. If an app task exists and appState is 1,
     * the task moves to the front and openUrl handles the URL. If a task exists with another
     * appState, the pending intent is stored with a null channel and FootmarksetmusiccellActivity
     * starts. If no task is found, the pending intent is stored and the package's launch intent
     * starts.
     */
    public static void launchUriTask(String url, boolean toast) {
        SelsaVex.SelsaVex &= 0xe;
        Context application = Strategycentertadvappinfo.requireInstance();
        Uri uri = Uri.parse(url);
        Intent activityIntent = new Intent();
        activityIntent.setData(uri);
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task; the package check below keeps only this app's
        // tasks.
        Iterator<ActivityManager.RunningTaskInfo> it = activityManager.getRunningTasks(Integer.MAX_VALUE).iterator();
        ActivityManager.RunningTaskInfo taskInfo;
        // Find the first task of this app whose base activity is not the prefetch web view
        while (true) {
            if (!it.hasNext()) {
                taskInfo = null;
                break;
            }
            taskInfo = it.next();
            ComponentName component = taskInfo.baseActivity;
            if (component == null || !component.getPackageName().equals(application.getPackageName())) {
                continue;
            }
            Logger2.debug(StringResolver.decode("ERMCQA4xEV4mGz8BDgVa="), StringResolver.decode("EQAYSygTFUcEHQ0KQVY==") + component);
            // A task rooted at WebviewgsrprefetchitemActivity does not count; if it is the last
            // candidate, the loop ends with taskInfo null and control goes to the launch-intent
            // branch.
            if (!component.getClassName().equals(WebviewgsrprefetchitemActivity.class.getName())) {
                break;
            }
            Logger2.debug(StringResolver.decode("ERMCQA4xEV4mGz8BDgVa="), StringResolver.decode("PQ4fRw8JIE0GHQ8aFRIO="));
        }
        boolean activeLaunched = false;
        if (Strategycentertadvappinfo.requireInstance().appState == 1) {
            activeLaunched = true;
        }
        if (taskInfo != null) {
            if (activeLaunched) {
                // Android Q and later give the task identifier as taskId, while earlier releases
                // use id. MOVE_TASK_WITH_HOME also places the home activity directly behind the
                // task.
                activityManager.moveTaskToFront((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? taskInfo.taskId : taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                openUrl(application, url);
                return;
            }
            // The stored channel id is null here, so only the URL intent is parked.
            Strategycentertadvappinfo.requireInstance().setChannelId(null);
            Strategycentertadvappinfo.requireInstance().setPendingIntent(activityIntent);
            Intent pingAndNotify = new Intent(application, FootmarksetmusiccellActivity.class);
            pingAndNotify.setPackage(application.getPackageName());
            pingAndNotify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(application, pingAndNotify);
            return;
        }
        Strategycentertadvappinfo.requireInstance().setChannelId(null);
        Strategycentertadvappinfo.requireInstance().setPendingIntent(activityIntent);
        Intent launchIntentForPackage = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(application, launchIntentForPackage);
    }


    public static void clearActivities() {
        SelsaVex.SelsaVex &= 0xe;
        ConcurrentLinkedQueue<Activity> concurrentLinkedQueue = activityStack;
        if (concurrentLinkedQueue != null) {
            concurrentLinkedQueue.clear();
        }
    }

    /**
     * Matching uses getCanonicalName, so for a nested activity class the caller must pass the
     * dotted canonical form, not the dollar-sign binary name. An empty or null name gives false.
     */
    public static boolean isActivityOpen(String sClassName) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(sClassName)) {
            return false;
        }
        Iterator<Activity> it = activityStack.iterator();
        if (it == null) {
            return false;
        }
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null && activity.getClass().getCanonicalName().equals(sClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-blank URI in the payload hands everything to launchUriTask. Otherwise the channel
     * names the activity class to start, and an optional extras object fills an Intent for it. The
     * same task search as in launchUriTask then picks one of three steps: start that class
     * directly, bring the task forward, or park the channel and intent for a later launch. Invalid
     * JSON or any other exception is printed, and the call returns.
     */
    public static void handleJsonRoute(String jsonStr) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject json = new JSONObject(jsonStr);
            String uriString = json.optString(StringResolver.decode("GRQGXjwCDQ==="));
            if (!StringFormatter.isBlank(uriString)) {
                launchUriTask(uriString, true);
                return;
            }
            Context application = Strategycentertadvappinfo.requireInstance();
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo runningTaskInfo;
            Iterator<ActivityManager.RunningTaskInfo> iterator = am.getRunningTasks(Integer.MAX_VALUE).iterator();
            // Find the first task of this app whose base activity is not the prefetch web view
            while (true) {
                if (!iterator.hasNext()) {
                    runningTaskInfo = null;
                    break;
                }
                runningTaskInfo = iterator.next();
                ComponentName componentName = runningTaskInfo.baseActivity;
                if (componentName == null || !componentName.getPackageName().equals(application.getPackageName())) {
                    continue;
                }
                Logger2.debug(StringResolver.decode("ERMCQA4xEV4mGz8BDgVa="), StringResolver.decode("EQAYSygTFUcEHQ0KQVY==") + componentName);
                if (!componentName.getClassName().equals(WebviewgsrprefetchitemActivity.class.getName())) {
                    break;
                }
                Logger2.debug(StringResolver.decode("ERMCQA4xEV4mGz8BDgVa="), StringResolver.decode("PQ4fRw8JIE0GHQ8aFRIO="));
            }
            // The channel is used as a fully qualified class name by startActivityByName. A blank
            // channel leaves pushIntent null, and the extras are then never read.
            String channelId = json.optString(StringResolver.decode("EBUZQg==="));
            Intent pushIntent;
            if (StringFormatter.isBlank(channelId)) {
                pushIntent = null;
            } else {
                pushIntent = new Intent();
                JSONObject extras = json.optJSONObject(StringResolver.decode("AxMEXg==="));
                if (extras != null) {
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each value is first tried as an integer: "42" is stored as int 42, while
                        // "4.2" or "abc" throws NumberFormatException and falls to the branch
                        // below.
                        String value = extras.getString(key);
                        try {
                            pushIntent.putExtra(key, Integer.valueOf(value).intValue());
                        } catch (NumberFormatException unused) {
                            // Non-integer values are either built by a static method of the class named in the key, or stored as strings
                            if (key.indexOf(StringResolver.decode("XQwESgwcTw===")) > 0) {
                                try {
                                    Class<?> cls = Class.forName(key.split(StringResolver.decode("SQ==="))[0]);
                                    Method method = cls.getMethod(StringResolver.decode("AwAZXQw2E0EfPgocDw==="), JSONObject.class);
                                    // Reflection failures are printed and only this extra is
                                    // skipped. A JSONException from the value, a key with no
                                    // second part, or a failed cast reaches the outer catch and
                                    // ends the whole routing.
                                    pushIntent.putExtra(key.split(StringResolver.decode("SQ==="))[1], (Serializable) method.invoke(cls, new JSONObject(value)));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                pushIntent.putExtra(key, value);
                            }
                        }
                    }
                }
            }
            boolean packageActive = false;
            if (Strategycentertadvappinfo.requireInstance().appState == 1) {
                packageActive = true;
            }
            if (runningTaskInfo != null) {
                if (packageActive) {
                    // startActivityByName returns false only when the class cannot be loaded, so a
                    // blank or unknown channel falls back to bringing the existing task forward.
                    if (!StringFormatter.isBlank(channelId) && startActivityByName(application, channelId, pushIntent)) {
                        return;
                    } else {
                        am.moveTaskToFront((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? runningTaskInfo.taskId : runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        return;
                    }
                } else {
                    // Both values are stored even when the channel is blank and pushIntent is
                    // null.
                    Strategycentertadvappinfo.requireInstance().setChannelId(channelId);
                    Strategycentertadvappinfo.requireInstance().setPendingIntent(pushIntent);
                    Intent pingAndNotify = new Intent(application, FootmarksetmusiccellActivity.class);
                    // No NEW_TASK flag is set here; startActivitySafely adds it because the
                    // application context is not an Activity.
                    startActivitySafely(application, pingAndNotify);
                    return;
                }
            }
            Strategycentertadvappinfo.requireInstance().setChannelId(channelId);
            Strategycentertadvappinfo.requireInstance().setPendingIntent(pushIntent);
            Intent launchIntentForPackage = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(application, launchIntentForPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first matching entry is removed; an activity that is not in the queue is ignored.
     */
    public static void untrackActivity(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        activityStack.remove(activity);
    }

    public static void startLiveRankActivity(Context context, String title, String content) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, LivebaseanchorrankdomainActivity.class);
        intent.putExtra(LivebaseanchorrankdomainActivity.EXTRA_TITLE, title);
        intent.putExtra(LivebaseanchorrankdomainActivity.EXTRA_CONTENT, content);
        startActivitySafely(context, intent);
    }

    public static void startSlidingImageActivity(Context context, SongInfo songInfo) {
        SelsaVex.SelsaVex &= 0xe;
        if (songInfo != null) {
            Intent intent = new Intent(context, RelationUpgradeNoticeActivity.class);
            intent.putExtra(RelationUpgradeNoticeActivity.EXTRA_RELATION_INFO, songInfo);
            startActivitySafely(context, intent);
        }
    }

    /**
     * Opens the system app-details settings screen for sPackageName, with a Uri built from a
     * decoded scheme and the package name. The launch runs directly on the calling thread, so
     * unlike startActivitySafely an ActivityNotFoundException reaches the caller. NO_USER_ACTION
     * keeps the current activity from getting onUserLeaveHint.
     */
    public static void openAppSettings(Context context, String sPackageName) {
        SelsaVex.SelsaVex &= 0xe;
        String scheme = StringResolver.decode("AwAIRQgXBA===");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts(scheme, sPackageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * routeUrl is tried first through openUrl; otherwise webUrl is used. In a
     * Umusicstat_downloadActivity context the webUrl opens as an in-room dialog; elsewhere it
     * opens in PalertviewdelegateActivity. A null body does nothing, and a body with neither URL
     * only sends the share-title request.
     */
    public static void openContentRoute(Context context, CpMessageBody cpMessageBody) {
        SelsaVex.SelsaVex &= 0xe;
        if (cpMessageBody == null) {
            return;
        }
        Intent intent = new Intent(context, PalertviewdelegateActivity.class);
        // A non-empty share title that differs from a fixed decoded string is reported through
        // HttpClient2 before any routing. The request is therefore sent even when routeUrl wins
        // and this intent is never started.
        if (!TextUtils.isEmpty(cpMessageBody.shareTitle) && !cpMessageBody.shareTitle.equals(StringResolver.decode("Qw==="))) {
            intent.putExtra(ContactsencryptdataView.ShareTitleKey, cpMessageBody.shareTitle);
            HttpClient2.send(((ApiParams.Message2) null).buildMessage(cpMessageBody.shareTitle), new HttpClient2.ResponseCallback() {
                public void handleResult(int errorCode, String errorMsg, int errorCode2, Object o) {
                    SelsaVex.SelsaVex &= 0xE;
                }

                @Override
                public void onResult(int code, Object message, int extraCode, Object payload) {
                    SelsaVex.SelsaVex &= 0xE;
                    handleResult(code, (String) message, extraCode, payload);
                }
            });
        }
        if (!TextUtils.isEmpty(cpMessageBody.routeUrl)) {
            try {
                openUrl(context, cpMessageBody.routeUrl);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (TextUtils.isEmpty(cpMessageBody.webUrl)) {
            return;
        }
        // This path passes only the URL and the scale, with no share extras.
        if (context instanceof Umusicstat_downloadActivity){
            Bundle argBundle = new Bundle();
            argBundle.putString(ContactsencryptdataView.UrlKey, cpMessageBody.webUrl);
            argBundle.putFloat(ContactsencryptdataView.RatioKey, cpMessageBody.scale);
            RoomDialogManager.getInstance().openPalert(argBundle);
            return;

        }
        intent.putExtra(ContactsencryptdataView.UrlKey, cpMessageBody.webUrl);
        String shareFlag = cpMessageBody.shareFlag;
        // Share link, text, description and image are attached only when shareFlag equals a
        // decoded marker; a null shareFlag skips them.
        if (shareFlag != null && shareFlag.equals(StringResolver.decode("Qg==="))) {
            intent.putExtra(ContactsencryptdataView.ShowShareKey, true);
            intent.putExtra(ContactsencryptdataView.ShareLinkKey, cpMessageBody.shareLink);
            intent.putExtra(ContactsencryptdataView.ShareTextKey, cpMessageBody.shareText);
            intent.putExtra(ContactsencryptdataView.ShareDescKey, cpMessageBody.shareDesc);
            intent.putExtra(ContactsencryptdataView.ShareImageKey, cpMessageBody.shareImage);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Runs on the calling thread. Activity-not-found, security and all other exceptions are
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void routeBundle(Context context, Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        routeBundleWithCallback(context, bundle, null);
    }

    /**
     * Does nothing unless the bundle holds a URL under UrlKey. A web URL opens
     * PalertviewdelegateActivity with the whole bundle copied in as extras, so keys such as
     * RatioKey travel with it. Any other scheme goes to Router.buildIntent with the callback, and
     * a null result starts nothing. A URL with no scheme is dropped, and exceptions are logged
     * under TAG.
     */
    public static void routeBundleWithCallback(Context context, Bundle bundle, Router.RouteCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        if (bundle != null && bundle.containsKey(ContactsencryptdataView.UrlKey)) {
            String url = bundle.getString(ContactsencryptdataView.UrlKey);
            Uri uri = Uri.parse(url);
            try {
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (StringFormatter.isWebUrl(url)) {
                        Intent intent = new Intent(context, PalertviewdelegateActivity.class);
                        intent.putExtras(bundle);
                        startActivitySafely(context, intent);
                        return;
                    }
                    Intent item = Router.buildIntent(context, uri, callback);
                    if (item != null) {
                        startActivitySafely(context, item);
                    }
                }
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
    }

    public static void openUrl(Context context, String url) {
        SelsaVex.SelsaVex &= 0xe;
        openUrlWithCallback(context, url, null);
    }

    /**
     * Makes the same choice as routeBundleWithCallback, but the web page gets only the URL extra.
     * An empty or null url returns before parsing, and a bare path with no scheme opens nothing.
     */
    public static void openUrlWithCallback(Context context, String url, Router.RouteCallback callback) {
        SelsaVex.SelsaVex &= 0xe;

        Logger2.debug(TAG, StringResolver.decode("ABUKXB06FEMCNRoHCB1HHQlBTwIELAENVg===") + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        try {
            if (!TextUtils.isEmpty(uri.getScheme())) {
                if (StringFormatter.isWebUrl(url)) {
                    Intent intent = new Intent(context, PalertviewdelegateActivity.class);
                    intent.putExtra(ContactsencryptdataView.UrlKey, url);
                    startActivitySafely(context, intent);
                    return;
                }
                Intent item = Router.buildIntent(context, uri, callback);
                if (item != null) {
                    startActivitySafely(context, item);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * The launch is posted through MainThread.runOnMainThread, so it may happen after this
     * returns, and the caller cannot learn whether it worked. The Runnable may add a flag to the
     * passed intent.
     */
    public static void startActivitySafely(final Context context, final Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    // A non-Activity context such as the application has no task to join, so
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
                catch (SecurityException secutiryException) {
                    secutiryException.printStackTrace();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Retargets the given intent to the loaded class and starts it on the calling thread. It
     * returns false only when Class.forName fails; a null intent or a failing startActivity throws
     * to the caller.
     */
    public static boolean startActivityByName(Context context, String activityName, Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        Class<?> cls;
        try {
            cls = Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }
        if (cls == null) {
            return false;
        }
        intent.setClass(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void startWalletPage(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        startWalletPageWithCode(context, 0, 0);
    }

    /**
     * Does nothing when Router.isActivityActive reports true for context. The from value goes
     * under a decoded key. A positive requestCode casts context to Activity to start for a result,
     * so it needs an Activity; zero, as startWalletPage passes, starts normally.
     */
    public static void startWalletPageWithCode(Context context, int from, int requestCode) {
        SelsaVex.SelsaVex &= 0xe;
        if (Router.isActivityActive(context)) {
            return;
        }
        Intent intent = new Intent(context, PalertviewdelegateActivity.class);
        intent.putExtra(ContactsencryptdataView.TitleArgKey, ResourceUtils.getString(R.string.iguana_wallet));
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.WEB_HOST);
        intent.putExtra(ContactsencryptdataView.ExitConfirmKey, true);
        intent.putExtra(StringResolver.decode("AwAZTwQvB1wdGQ==="), from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startProfilePage(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        if (Router.isActivityActive(context)) {
            return;
        }
        Intent intent = new Intent(context, PalertviewdelegateActivity.class);
        // The page URL is AppConfig.WEB_HOST followed by a suffix that StringUtils decodes.
        String str = StringUtils.appendDecodedSuffix(new StringBuilder(), AppConfig.WEB_HOST, "VQgYaBwcDRNC=");
        intent.putExtra(ContactsencryptdataView.UrlKey, str);
        intent.putExtra(ContactsencryptdataView.ExtraFlagKey, false);
        intent.putExtra(ContactsencryptdataView.RatioKey, 1.3f);
        intent.putExtra(ContactsencryptdataView.ExtraOptionKey, false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Among at most six running tasks, the first whose top activity belongs to this package
     * supplies a class name. The tracked queue is then searched from newest to oldest for an
     * instance of that class, and the match is followed up through getParent to its outermost
     * activity. For example, with a queue of A1, B, A2 and a top class of A, the result is A2. The
     * result is null when there are no tasks, no matching task, an empty queue or no tracked
     * match.
     */
    public static Activity getTopActivity() {
        SelsaVex.SelsaVex &= 0xe;
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) Strategycentertadvappinfo.requireInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(6);
        if (runningTasks == null || runningTasks.size() <= 0) {
            return null;
        }
        ComponentName componentName = null;
        Iterator<ActivityManager.RunningTaskInfo> it = runningTasks.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ActivityManager.RunningTaskInfo next = it.next();
            if (next.topActivity != null && next.topActivity.getPackageName().equals(Strategycentertadvappinfo.requireInstance().getPackageName())) {
                componentName = next.topActivity;
                break;
            }
        }
        if (componentName == null) {
            return null;
        }
        Activity activity = null;
        // Copying gives a stable, indexable snapshot, so concurrent adds or removes do not disturb
        // the backward scan.
        ArrayList<Activity> activities = new ArrayList<>(activityStack);
        if (activities.size() > 0) {
            for (int size = activities.size() - 1; size >= 0; size--) {
                Activity candidate = activities.get(size);
                // The task gives getClassName, a binary name, while candidates use
                // getCanonicalName; the two agree for top-level classes.
                if (candidate != null && componentName.getClassName().equals(candidate.getClass().getCanonicalName())) {
                    activity = candidate;
                    break;
                }
            }
            if (activity == null) {
                return activity;
            }
            Activity root = activity;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            return root;
        }
        return activity;
    }

    /**
     * Adds both delays and logs the sum: time 1000 with baseDelay 200 and extraDelay 50 returns
     * 1250. Long addition wraps silently on overflow.
     */
    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }
    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // Passes time to Logger4.log with a fresh StringBuilder and two fixed strings, only the
        // second decoded here.
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, StringResolver.decode("OiY+bycx="));
    }
}

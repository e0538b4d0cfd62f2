/*
 * Handles Firebase push traffic for the current user. Each incoming message is processed on a
 * cached executor: the data payload and its embedded JSON string are parsed, messages whose
 * visibility names another user are discarded, user state is refreshed, a notification is posted
 * on the main thread through PushNotifier, and account loading, analytics and push-token sync
 * follow as needed. A new token is stored in AppConfig.cachedEnv and then registered with either
 * ChatManager or PushTokenSync, chosen by appState. Every method first masks the shared SelsaVex
 * counter with 0xe.
 */
package selraren.greater.safely.stepts;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

import unnamed.Account2;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChatManager;
import unnamed.ExecutorUtils;
import unnamed.GiftPrefs;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.MainThread;
import unnamed.PushNotifier;
import unnamed.PushTokenSync;
import unnamed.StringFormatter;
import unnamed.StringResolver;

public class Qrcodereaderviewcontroller extends FirebaseMessagingService {
    /**
     * Resolved once when the class initializes; getLogTag hands it to every log call in this
     * service.
     */
    public static final String LOG_TAG = StringResolver.decode("PhgtRxsVA08BETQWEhhPDhkPSSERCwUICEs==");
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public static String getLogTag() {
        SelsaVex.SelsaVex &= 0xe;
        return LOG_TAG;
    }

    /**
     * Adds both instance delays to the argument, logs the sum and returns it; with the defaults, a
     * delay of 100 gives 400 + 300 + 100 = 800.
     */
    public long computeTotalDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    /**
     * Passes the total, a fresh StringBuilder, the literal prefix and the resolved suffix to
     * Logger4.appendLog.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        // The work runs off the Firebase callback thread, so this method returns at once; failures
        // inside are caught and logged at the end of run.
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                RemoteMessage remoteMessage = message;
                SelsaVex.SelsaVex &= 0xe;
                try {
                    // Converts milliseconds to whole seconds by truncating, for example 12,345 ms
                    // becomes 12; every later use of sentTime gets seconds.
                    long sentTime = remoteMessage.getSentTime() / 1000L;
                    String logTag = getLogTag();
                    Logger2.log(logTag, StringResolver.decode("NRMEQ1NQ=") + remoteMessage.getFrom() + StringResolver.decode("U0FLfQweFXobGRxJ=") + sentTime);
                    Map<String, String> data = remoteMessage.getData();
                    // Only a data payload starts the handling below; a notification payload is
                    // logged separately afterwards, and one message can carry both.
                    if (data.size() > 0) {
                        String logTag2 = getLogTag();
                        Logger2.log(logTag2, StringResolver.decode("PgQYXQgXBA4WFQ0SQRtPEBwOTxZOWQ===") + sentTime);
                        String from = data.get(StringResolver.decode("BwgfQgw=="));
                        String to = data.get(StringResolver.decode("EQ4PVw==="));
                        String objString = data.get(StringResolver.decode("FwAfTw==="));
                        // These defaults remain when the JSON string is absent or cannot be
                        // parsed: empty strings and visibility 0.
                        String res_url = "";
                        int visibility = 0;
                        String profile = "";
                        String safetyResult = "";
                        // Only the JSONObject constructor can throw here, because the opt getters
                        // return fallbacks, so a parse error leaves every default in place.
                        if (objString != null) {
                            try {
                                JSONObject obj = new JSONObject(objString);
                                JSONObject profileObj = obj.optJSONObject(StringResolver.decode("EhEDQQcV="));
                                if (profileObj != null) {
                                    profile = profileObj.toString();
                                }
                                res_url = obj.optString(StringResolver.decode("AAQa="));
                                safetyResult = obj.optString(StringResolver.decode("GgwM="));
                                // A missing or non-numeric field yields 0, and 0 passes the
                                // visibility check below for any user.
                                visibility = obj.optInt(StringResolver.decode("Hw4MRwclCEo=="), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The count from GiftPrefs serves as the current user id; 0 means no user
                        // is known.
                        int currentUserId = GiftPrefs.getInstance().getCount();
                        // Messages addressed to another user are dropped
                        if (visibility > 0 && visibility != currentUserId) {
                            // Returning skips the notification, the analytics calls, token sync
                            // and also the notification-payload log at the end of run; for example
                            // visibility 42 with current user 7 returns, while visibility 0 or 7
                            // goes on.
                            return;
                        }
                        // The user id is pushed and PushNotifier refreshed only when a user is
                        // known.
                        if (currentUserId != 0) {
                            Strategycentertadvappinfo.requireInstance().setUserId(currentUserId);
                            PushNotifier.refresh(false);
                        }
                        // Final copies are needed because the lambda-like Runnable below can
                        // capture only effectively final locals, and several of these were
                        // reassigned.
                        final String finalSafetyResult = safetyResult;
                        final String finalProfile = profile;
                        final String finalResUrl = res_url;
                        final String finalFrom = from;
                        final String finalTo = to;
                        final long finalSentTime = sentTime;
                        // Posted to the main thread and run later, while the rest of this method
                        // keeps going on the worker, so the notification and the account or
                        // analytics work have no fixed order.
                        MainThread.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 0xe;
                                // The background and foreground notification paths take the same
                                // six values.
                                if (!Strategycentertadvappinfo.requireInstance().isInForeground()) {
                                    PushNotifier.notifyInBackground(finalSafetyResult, finalFrom, finalTo, finalProfile, finalResUrl, finalSentTime);
                                } else {
                                    PushNotifier.notifyInForeground(finalSafetyResult, finalFrom, finalTo, finalProfile, finalResUrl, finalSentTime);
                                }
                            }
                        });
                        // The account loads only if none is current; the callback ignores the
                        // result, and analytics are initialized alongside.
                        if (AccountManager2.currentAccount == null) {
                            AccountManager2.loadAccount(new AccountManager2.AccountCallback() {
                                @Override
                                public void onAccountsLoaded(boolean success, List<Account2> list, Object userData) {
                                    SelsaVex.SelsaVex &= 0xe;
                                }
                            });
                            AnalyticsReporter.initSensorsData();
                        }
                        AnalyticsReporter.reportLaunchTime(res_url, sentTime);
                        // When either party is missing, a small JSON log is uploaded;
                        // JSONObject.put with a null value stores no key, so an absent party
                        // simply leaves its field out.
                        if (StringFormatter.isEmpty(from) || StringFormatter.isEmpty(to)) {
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put(StringResolver.decode("BwgfQgw=="), from);
                                jsonObj.put(StringResolver.decode("EQ4PVw==="), to);
                                jsonObj.put(StringResolver.decode("BxgbSw==="), 1);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            AnalyticsReporter.uploadLog(StringResolver.decode("AxQYRjYWAEceKxUcBhg=="), jsonObj.toString());
                        }
                        // The token is resynced only for a message without the embedded JSON
                        // string, with a nonzero session count and with appState other than 1, the
                        // same state that onNewToken sends to ChatManager instead.
                        if (TextUtils.isEmpty(objString) && Strategycentertadvappinfo.sessionCount != 0 && Strategycentertadvappinfo.requireInstance().appState != 1) {
                            PushTokenSync.getInstance().sync();
                        }
                    }
                    if (remoteMessage.getNotification() != null) {
                        String logTag3 = getLogTag();
                        RemoteMessage.Notification notification = remoteMessage.getNotification();
                        Logger2.log(logTag3, StringResolver.decode("PgQYXQgXBA48Gw0aBwJNCAQIQRxUOxwFEhRJ=") + notification.getBody());
                    }
                } catch (Exception e3) {
                    // Catching everything keeps a bad message from escaping the executor task; the
                    // error is only logged.
                    Logger2.logError(getLogTag(), e3);
                }
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        SelsaVex.SelsaVex &= 0xe;
        super.onNewToken(token);
        // Stored synchronously, before the async registration, so readers of AppConfig.cachedEnv
        // see the new token at once.
        AppConfig.cachedEnv = token;
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // appState 1 hands the token to ChatManager as the offline push token; any other
                // state syncs it through PushTokenSync.
                if (Strategycentertadvappinfo.requireInstance().appState == 1) {
                    ChatManager.getInstance().setOfflinePushToken();
                } else {
                    PushTokenSync.getInstance().sync();
                }
            }
        });
    }
}

/*
 * Keeps one IM session for the app user and turns incoming IM messages into app actions, stored
 * conversation summaries and listener callbacks. fetchAccountConfig asks the server for
 * credentials, and onAccountConfigResponse passes them to login2. login2 registers this object as
 * the message listener; on failure it either refetches credentials or schedules a retry through
 * the main-thread handler, and on success it joins the current group and uploads the push token.
 * onRecvNewMessage drops the user's own messages and hands private ones to parseIncomingMessage
 * and group ones to handleGroupCustomMessage on posted runnables. The send methods build typed
 * JSON custom messages and either send them or store them only locally, with small callback
 * classes writing the follow-up summaries.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import selraren.greater.safely.MainApplication;
import selraren.greater.safely.inroom.category.BaseActivity;
import selraren.greater.safely.inroom.category.KtvhcdatacallbackActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ChatManager extends V2TIMAdvancedMsgListener {
    /**
     * Tag for every log line in this class; the static block resolves it once when the class
     * loads.
     */
    public static final String LOG_TAG;
    /**
     * Messages whose sender equals this id are discarded by onRecvNewMessage before any parsing.
     */
    public static final String ignoredSenderId;
    /**
     * Created lazily by getInstance; the static run* bridges and the SDK listener in initSdk reach
     * the session through it.
     */
    public static ChatManager INSTANCE = null;
    /**
     * Last credentials given to login2. The retry handler reads them again, so a delayed retry
     * reuses them unchanged.
     */
    public String userId;
    public String userSig;
    /**
     * App user id at the time of the last login attempt. Together with loginInProgress it stops a
     * second concurrent login for the same app user; logout2 resets it to 0.
     */
    public int loginUserId;
    /**
     * Set to true by a successful login, and to false by a login error, an expired signature or a
     * successful logout.
     */
    public boolean loggedIn = false;
    /**
     * Receivers of parsed message batches, called in insertion order. addListener skips null and
     * duplicates, and the list is cleared after a successful logout.
     */
    public final ArrayList<MessageListener> listeners = new ArrayList<>();
    /**
     * computeBackoff adds baseDelay, stepDelay and its argument; with the defaults and an argument
     * of 100 the result is 300 + 400 + 100 = 800.
     */
    public transient long baseDelay = 300L;
    public transient long stepDelay = 400L;
    /**
     * True while an SDK login call is pending. Both login callbacks reset it, and logout2 clears
     * it without waiting for the SDK.
     */
    public boolean loginInProgress = false;
    /**
     * Current group id, where empty means no group. handleGroupCustomMessage ignores group
     * messages whose group differs from this value.
     */
    public String groupId = "";

    // Retries the login with the last credentials.
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            super.handleMessage(msg);
            // Any message on this handler triggers a retry. login2's error path posts an empty
            // message after 10 or 60 seconds, and removeCallbacksAndMessages(null) on login
            // success or logout cancels a retry that is still pending.
            ChatManager.this.login2(userId, userSig);
        }
    };

    static {
        LOG_TAG = StringResolver.decode("OgYeTwcRKEMnABAf=");
        ignoredSenderId = StringResolver.decode("SlhSFw===");
    }

    /**
     * Confirm action of the dialog shown for gift type 4 in the type 1800 branch of
     * parseIncomingMessage; it starts the room activity from the application context.
     */
    private static void initRoom() {
        SelsaVex.SelsaVex &= 0xe;
        KtvhcdatacallbackActivity.start2(MainApplication.requireInstance());
    }

    /**
     * Shows a local notification with the profile's avatar, nick and the summary text, and does
     * nothing when show is false or the profile is null. The extra argument is not read.
     */
    private static void notifyPush(ChatMessage chatMessage, String tag, boolean show, UserProfile userProfile, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        if (show && userProfile != null) {
            String nick = userProfile.getNick();
            String content = chatMessage.content;
            NotificationHelper.show(userProfile.getAvatar(), nick, content, tag, "", 0L);
            // The notification is still shown with an empty nick or text, and a JSON report
            // holding both values plus a fixed type 2 is uploaded so these cases are logged.
            if (StringFormatter.isEmpty(nick) || StringFormatter.isEmpty(content)) {
                JSONObject report = new JSONObject();
                try {
                    report.put(StringResolver.decode("BwgfQgw=="), nick);
                    report.put(StringResolver.decode("EQ4PVw==="), content);
                    report.put(StringResolver.decode("BxgbSw==="), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AnalyticsReporter.uploadLog(StringResolver.decode("AxQYRjYWAEceKxUcBhg=="), report.toString());
            }
        }
    }

    /**
     * Hands one batch to every registered listener. It runs when parseIncomingMessage's posted
     * MessageDispatchTask executes and calls runDispatchMessages.
     */
    private void dispatchMessages(List list, boolean refresh) {
        SelsaVex.SelsaVex &= 0xe;
        for (MessageListener listener : listeners) {
            listener.onMessagesReceived(list, refresh);
        }
    }

    /**
     * Converts one private message into a ChatMessage summary and a side action chosen by the
     * custom type in the description JSON. Branches that set a nonzero userId cause the summary to
     * be stored, and the raw message is then posted to the listeners. Any exception, such as
     * malformed JSON or a sender id that is not numeric, is caught at the end and only logged, so
     * that message is neither stored nor dispatched.
     */
    private void parseIncomingMessage(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            ChatMessage chatMessage = new ChatMessage();
            // Default time for the summary; some branches set it again from the same timestamp.
            chatMessage.time = message.getTimestamp();
            // Messages from this one fixed sender id are marked read at once.
            if (message.getSender().equals(StringResolver.decode("QlFbHlk=="))) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(StringResolver.decode("QlFbHlk=="), null);
            }
            // passed to the listeners together with the received message
            boolean refreshList = true;
            // A custom element selects the typed branches; plain text, image and sound messages
            // take the else branch near the end.
            if (message.getCustomElem() != null) {
                JSONObject description = new JSONObject(message.getCustomElem().getDescription());
                // optInt returns 0 when the key is missing, and type 0 falls through to the final
                // else, which only turns off the list refresh.
                int type = description.optInt(StringResolver.decode("BxgbSw==="));
                String reason = "";
                // Applies a server-pushed configuration string and forwards the full data object.
                // No summary is stored because userId stays 0.
                if (type == 2001) {
                    JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                    ConfigSync.apply(data.optString(StringResolver.decode("FwQYTQ==="), ""));
                    EventDispatcher2.getInstance().notifyConfig(data);
                } else if (type == 1840) {
                    JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                    data.optString(StringResolver.decode("FRMEQycZAkU=="));
                    data.optString(StringResolver.decode("FRMEQzwZBQ==="));
                    String text = data.optString(StringResolver.decode("HhIM="));
                    data.optInt(StringResolver.decode("FAgP="));
                    chatMessage.userId = Integer.parseInt(message.getSender());
                    chatMessage.content = text;
                    chatMessage.time = message.getTimestamp();
                } else if (type != 1830 && type != 1831) {
                    // Collects the string targets of a task; only a non-empty list starts
                    // NetDiagnoser for that task id. The 1820 branch has the same shape and starts
                    // LogUploader instead.
                    if (type == 1821) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int taskId = data.optInt(StringResolver.decode("AA8=="));
                        JSONArray targets = data.optJSONArray(StringResolver.decode("BhMHXQ==="));
                        ArrayList<String> targetList = new ArrayList<>();
                        for (int index = 0; index < targets.length(); index++) {
                            targetList.add((String) targets.get(index));
                        }
                        if (targetList.size() > 0) {
                            new NetDiagnoser(taskId, targetList).startDiagnosis();
                        }
                    } else if (type == 1820) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int taskId = data.optInt(StringResolver.decode("AA8=="));
                        JSONArray targets = data.optJSONArray(StringResolver.decode("BhMHXQ==="));
                        ArrayList<String> targetList = new ArrayList<>();
                        for (int index = 0; index < targets.length(); index++) {
                            targetList.add((String) targets.get(index));
                        }
                        if (targetList.size() > 0) {
                            new LogUploader(taskId, targetList).uploadLogs();
                        }
                    } else if (type == 1801) {
                        // Opens a balance dialog on the top activity, which must be a BaseActivity
                        // or the cast throws into the outer catch.
                        BalanceDialogFragment.newInstance((BaseActivity) ActivityRouter.getTopActivity(), 2, 2147483647L, new BalanceDialogCallback());
                    } else if (type == 1810) {
                        // no action for this type
                    } else if (type == 1800) {
                        // Gift types 1 to 3 open a gift box dialog and type 5 opens a prize
                        // dialog, both only when the parsed box has at least one item. Type 4
                        // shows a confirm dialog that starts the room when confirmed.
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int giftType = data.optInt(StringResolver.decode("EQAMehAABA==="));
                        GiftBoxData boxData = GsonUtils.fromJsonClass(data.toString(), GiftBoxData.class);
                        if (giftType == 1 || giftType == 2 || giftType == 3) {
                            if (boxData != null && boxData.getItems() != null && boxData.getItems().size() > 0) {
                                FirstChargeGiftBoxDialog.newInstance(giftType).showWithItems(((BaseActivity) ActivityRouter.getTopActivity()).getSupportFragmentManager(), boxData.getItems(), boxData.getExtra());
                            }
                        } else if (giftType == 4) {
                            ConfirmDialog.show(((BaseActivity) ActivityRouter.getTopActivity()).getSupportFragmentManager(), ResourceUtils.getString(R.string.iguana_first_recharge_lottery_tips_content), ChatManager::initRoom, (confirm, cancel) -> confirm.setText(ResourceUtils.getString(R.string.iguana_go_to_lottery)));
                        } else if (giftType == 5 && boxData != null && boxData.getItems() != null && boxData.getItems().size() > 0) {
                            PrizeDialog.showPrizes(boxData.getItems(), data.optBoolean(StringResolver.decode("Eg0HaQYE=")));
                        }
                        // Runs for every type 1800 message, whatever the gift type and even when
                        // no dialog was shown.
                        ConfigRefresher.refreshIfExpired(true);
                    } else if (type == 1600) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int targetId = data.optInt(StringResolver.decode("Bw4eRw0=="));
                        String text = data.optString(StringResolver.decode("BwQTWg==="));
                        // Inserts the text only into local storage under the target conversation;
                        // TextSendCallback writes the summary once the insert succeeds.
                        getInstance().insertLocalTextMessage(targetId, text, new TextSendCallback(this, targetId, text));
                    } else if (type == 1501) {
                        EventDispatcher.Event event = new EventDispatcher.Event(-632);
                        EventDispatcher.getInstance().post2(event);
                    } else if (type == 1200) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int fromId = data.optInt(StringResolver.decode("FRMEQzwZBQ==="));
                        String text = data.optString(StringResolver.decode("HhIM="));
                        chatMessage.userId = fromId;
                        chatMessage.content = text;
                        JSONObject localDescription = new JSONObject();
                        localDescription.put(StringResolver.decode("BxgbSw==="), 204);
                        JSONObject localData = new JSONObject();
                        localData.put(StringResolver.decode("BwQTWg==="), text);
                        V2TIMMessage localMessage = V2TIMManager.getMessageManager().createCustomMessage(localData.toString().getBytes(), localDescription.toString(), null);
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(localMessage, fromId + "", MainApplication.requireInstance().getUserId() + "", new EmptySendCallback(this));
                    } else if (type == 700) {
                        String shareText = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString(StringResolver.decode("AAkKXAwkBFYG="));
                        chatMessage.userId = Integer.valueOf(message.getSender());
                        // An empty share text falls back to the localized moment-share string.
                        chatMessage.content = TextUtils.isEmpty(shareText) ? ResourceUtils.getString(R.string.iguana_share_moment) : shareText;
                    } else if (type == 601) {
                        String ringName = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString(StringResolver.decode("AQgFSTYeAEMX="));
                        chatMessage.userId = Integer.valueOf(message.getSender());
                        chatMessage.content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_ring_text), ringName);
                    } else if (type == 600) {
                        // pairState 0 selects the one-check-in texts and any other value the
                        // two-check-in texts; period 1 selects morning and any other value night.
                        // For example, pairState 0, period 2 and count 3 give the night
                        // one-check-in text formatted with 3, which matches the text
                        // sendCheckInMessage stores on the sending side.
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int period = data.optInt(StringResolver.decode("BwgGSzYDDUEG="));
                        int pairState = data.optInt(StringResolver.decode("EAAZWjYDFU8GAQo=="));
                        int count = data.optInt(StringResolver.decode("AAIEXAw=="));
                        chatMessage.userId = Integer.valueOf(message.getSender());
                        chatMessage.content = pairState == 0
                                ? StringFormatter.format(ResourceUtils.getString(period == 1 ? R.string.iguana_morn_one_check_in_tip_for_self : R.string.iguana_night_one_check_in_tip_for_self), Integer.valueOf(count))
                                : StringFormatter.format(ResourceUtils.getString(period == 1 ? R.string.iguana_morn_two_check_in_tips : R.string.iguana_night_two_check_in_tips), Integer.valueOf(count));
                    } else if (type == 603) {
                        // The parsed int is discarded; the summary uses a fixed courting tip.
                        new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optInt(StringResolver.decode("EhIAcQAU="));
                        chatMessage.userId = Integer.valueOf(message.getSender());
                        chatMessage.content = ResourceUtils.getString(R.string.iguana_courting_tip);
                    } else if (type == 602) {
                        chatMessage.userId = Integer.valueOf(message.getSender());
                        int status = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optInt(StringResolver.decode("AQQf="));
                        // The status is kept as the message's local int. Status 2 also refreshes
                        // the current user info and picks the forced-disconnect text, and every
                        // other status picks the plain disconnect tip.
                        message.setLocalCustomInt(status);
                        int resId;
                        if (status == 2) {
                            InfoCache.getInstance().fetchCurrentInfo(null);
                            resId = R.string.iguana_forced_disconnect_cp_for_receiveer;
                        } else {
                            resId = R.string.iguana_disconnect_cp_tip;
                        }
                        chatMessage.content = ResourceUtils.getString(resId);
                    } else if (type == 607) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int status = data.optInt(StringResolver.decode("AQQf="));
                        int senderId = data.optInt(StringResolver.decode("FRMEQzYFCEo=="));
                        int receiverId = data.optInt(StringResolver.decode("Bw40WwAU="));
                        int cpId = data.optInt(StringResolver.decode("EhIAcQAU="));
                        int resId = 0;
                        // Status 1 picks the agree text and status 3 the refuse text, each split
                        // by whether the current user sent the request. Any other status leaves
                        // resId at 0 and an empty summary.
                        if (status == 1) {
                            if (senderId == MainApplication.requireInstance().getUserId()) {
                                resId = R.string.iguana_agree_disconnect_cp_for_sender;
                            } else {
                                resId = R.string.iguana_agree_disconnect_cp_for_receiveer;
                            }
                        } else if (status == 3) {
                            resId = senderId == MainApplication.requireInstance().getUserId()
                                    ? R.string.iguana_refuse_disconnect_cp_for_sender
                                    : R.string.iguana_refuse_disconnect_cp_for_receiveer;
                        }
                        chatMessage.content = resId != 0 ? ResourceUtils.getString(resId) : "";
                        // The summary goes under the other party; with current user 5, sender 5
                        // and receiver 8, status 3 gives the refuse-for-sender text filed under 8.
                        chatMessage.userId = Integer.parseInt((senderId == MainApplication.requireInstance().getUserId() ? receiverId : senderId) + "");
                        ArrayList<String> msgIds = new ArrayList<>();
                        // Looks up the earlier disconnect message saved by sendDisconnectCp for
                        // this cp id, and LocalIntListCallback sets the first match's local int to
                        // this status.
                        msgIds.add(UserPrefs.getInstance().getDisconnectMsgId(cpId));
                        V2TIMManager.getMessageManager().findMessages(msgIds, new LocalIntListCallback(this, status));
                        InfoCache.getInstance().fetchCurrentInfo(null);
                    } else if (type == 606) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int status = data.optInt(StringResolver.decode("AQQf="));
                        int senderId = data.optInt(StringResolver.decode("FRMEQzYFCEo=="));
                        int receiverId = data.optInt(StringResolver.decode("Bw40WwAU="));
                        int cpId = data.optInt(StringResolver.decode("EhIAcQAU="));
                        // Status 1 gives the congratulations text; any other status gives a refuse
                        // text chosen by whether the current user sent the request.
                        chatMessage.content = ResourceUtils.getString(status == 1 ? R.string.iguana_congratulations_for_cp : senderId == MainApplication.requireInstance().getUserId() ? R.string.iguana_courting_status_refuse_tip_for_sender : R.string.iguana_courting_status_refuse_tip_for_receiver);
                        String peer = (senderId == MainApplication.requireInstance().getUserId() ? receiverId : senderId) + "";
                        chatMessage.userId = Integer.parseInt(peer);
                        // On acceptance a local type 605 message is inserted into the peer's
                        // conversation, and MsgIdSaveCallback stores its id under the cp id.
                        if (status == 1) {
                            JSONObject localDescription = new JSONObject();
                            localDescription.put(StringResolver.decode("BxgbSw==="), 605);
                            V2TIMMessage localMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject().toString().getBytes(), localDescription.toString(), null);
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(localMessage, "" + peer, MainApplication.requireInstance().getUserId() + "", new MsgIdSaveCallback(this, cpId));
                        }
                        ArrayList<String> msgIds = new ArrayList<>();
                        // Finds the courting message whose id sendCourtingInvite saved and stamps
                        // it with the status through LocalIntValueCallback.
                        msgIds.add(UserPrefs.getInstance().getCourtingMsgId(cpId));
                        V2TIMManager.getMessageManager().findMessages(msgIds, new LocalIntValueCallback(this, status));
                        InfoCache.getInstance().fetchCurrentInfo(null);
                    } else if (type == 500) {
                        // This type is always filed under the fixed conversation 10000, with its
                        // text taken from the description instead of the data.
                        chatMessage.userId = 10000;
                        chatMessage.content = description.optString(StringResolver.decode("BwQTWg==="));
                    } else if (type == 1101) {
                        String title = description.optString(StringResolver.decode("BwQTWg==="));
                        String name = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString(StringResolver.decode("HhIM="));
                        // Only opens a screen, and it turns off the list refresh because no
                        // summary is stored.
                        ActivityRouter.startLiveRankActivity(MainApplication.requireInstance(), title, name);
                        refreshList = false;
                    } else if (type == 608) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSinger(data.optString(StringResolver.decode("EhcKWggC=")));
                        songInfo.setSongTitle(data.optString(StringResolver.decode("HQgIRQ===")));
                        songInfo.setRank(data.optInt(StringResolver.decode("HwQdSwU==")));
                        songInfo.setCover(data.optString(StringResolver.decode("HwQdSwUvD08fEQ===")));
                        songInfo.setCount(data.optInt(StringResolver.decode("Bw4eRw0==")));
                        UserProfile currentInfo = InfoCache.getInstance().getCurrentInfo();
                        if (currentInfo != null) {
                            songInfo.setName(currentInfo.avatar);
                        }
                        // The screen and the local type 610 message appear only when the second
                        // rank field differs from the first. The local message goes into the
                        // conversation keyed by songInfo.getCount(), and EventSendCallback posts
                        // an event afterwards.
                        if (data.optInt(StringResolver.decode("HwQdSwUvDkIW=")) != songInfo.getRank()) {
                            ActivityRouter.startSlidingImageActivity(MainApplication.requireInstance(), songInfo);
                            JSONObject localDescription = new JSONObject();
                            localDescription.put(StringResolver.decode("BxgbSw==="), 610);
                            JSONObject localData = new JSONObject();
                            localData.put(StringResolver.decode("HwQdSwU=="), songInfo.getRank());
                            V2TIMMessage localMessage = V2TIMManager.getMessageManager().createCustomMessage(localData.toString().getBytes(), localDescription.toString(), null);
                            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(localMessage, songInfo.getCount() + "", MainApplication.requireInstance().getUserId() + "", new EventSendCallback(this, songInfo));
                        }
                        refreshList = false;
                    } else if (type == 609) {
                        int fromId = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optInt(StringResolver.decode("FRMEQw==="));
                        // Stores the received message itself locally under fromId;
                        // CpInviteCallback writes the summary after the insert.
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, fromId + "", MainApplication.requireInstance().getUserId() + "", new CpInviteCallback(this, message, fromId));
                        refreshList = false;
                    } else if (type == 1701) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int recordId = data.optInt(StringResolver.decode("AQgP="));
                        String topic = data.optString(StringResolver.decode("Bw4bRwo=="));
                        String image = data.optString(StringResolver.decode("GgwKSQw=="));
                        TextRecord textRecord = new TextRecord(recordId, topic, image);
                        // The expiry arrives in seconds and is converted to milliseconds, so 10
                        // becomes 10000; the notice is shown only while the current time is
                        // earlier.
                        long expireAt = data.optLong(StringResolver.decode("FhkbRxsV=")) * 1000L;
                        if (System.currentTimeMillis() < expireAt) {
                            NoticeManager.show(textRecord);
                        }
                        refreshList = false;
                    } else if (type == 1700) {
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int senderId = data.optInt(StringResolver.decode("FRMEQw==="));
                        int receiverId = data.optInt(StringResolver.decode("Bw4=="));
                        // Stores the received message locally between receiver and sender;
                        // BirthdayInviteCallback then decides which of them is the peer and writes
                        // the summary.
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, receiverId + "", senderId + "", new BirthdayInviteCallback(this, message, senderId, receiverId));
                        refreshList = false;
                    } else if (type == 402) {
                        int banType;
                        if (message.getCustomElem() != null) {
                            JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                            // Missing fields leave banType at 0 and reason empty before the ban
                            // screen is shown.
                            banType = data.has(StringResolver.decode("EA4PSw===")) ? data.optInt(StringResolver.decode("EA4PSw===")) : 0;
                            if (data.has(StringResolver.decode("AQQKXQYe="))) {
                                reason = data.optString(StringResolver.decode("AQQKXQYe="), "");
                            }
                        } else {
                            banType = 0;
                        }
                        AccountSession.showBanScreen(banType, reason);
                        refreshList = false;
                    } else if (type == 105) {
                        // Types 105 and 106, which sendUserWorkMessage and sendWorkMessage
                        // produce, only set the peer, so the stored summary has no text.
                        chatMessage.userId = Integer.valueOf(message.getSender());
                    } else if (type == 106) {
                        chatMessage.userId = Integer.valueOf(message.getSender());
                    } else if (type == 200) {
                        // Builds a DelayedRecord whose fields depend on category 1 to 5, stores it
                        // asynchronously and posts event -210. Only category 3 also fills the chat
                        // summary; the other categories leave userId 0, so nothing is stored in
                        // RecordStore2.
                        JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int category = data.optInt(StringResolver.decode("HhIMehAABA==="));
                        DelayedRecord delayedRecord = new DelayedRecord();
                        if (data.has(StringResolver.decode("BAgFSgYHPk0dGg0WDx8=="))) {
                            delayedRecord.extraText = data.optString(StringResolver.decode("BAgFSgYHPk0dGg0WDx8=="));
                        }
                        if (data.has(StringResolver.decode("BAgFSgYHPloLBBw=="))) {
                            delayedRecord.extraType = data.optInt(StringResolver.decode("BAgFSgYHPloLBBw=="));
                        }
                        if (category == 1) {
                            int noticeType = data.optInt(StringResolver.decode("BxgbSw==="));
                            delayedRecord.noticeType = noticeType;
                            if (noticeType == 0) {
                                delayedRecord.title = "";
                            } else if (noticeType == 1) {
                                delayedRecord.title = ResourceUtils.getString(R.string.iguana_type_recovery);
                            }
                            // The notice text is stored with a leading space added before it.
                            delayedRecord.content = " " + data.optString(StringResolver.decode("AAI0TQYeFUscAA==="));
                            delayedRecord.time = data.optLong(StringResolver.decode("AAI0WgAdBA===")) * 1000L;
                            delayedRecord.fromUid = data.optJSONObject(StringResolver.decode("FRMEQzYZD0gd=")).optInt(StringResolver.decode("BggP="));
                            // The first target key wins when it is present and nonzero; otherwise
                            // the second is used, and if neither applies targetId keeps its
                            // default.
                            if (data.has(StringResolver.decode("Bw40XQovCEo==")) && data.optInt(StringResolver.decode("Bw40XQovCEo==")) != 0) {
                                delayedRecord.targetId = data.optInt(StringResolver.decode("Bw40XQovCEo=="));
                            } else if (data.has(StringResolver.decode("GgU==")) && data.optInt(StringResolver.decode("GgU==")) != 0) {
                                delayedRecord.targetId = data.optInt(StringResolver.decode("GgU=="));
                            }
                            delayedRecord.refId = data.optInt(StringResolver.decode("AAI0WxoZBQ==="));
                            delayedRecord.toUid = data.optInt(StringResolver.decode("Bw4eRw0=="));
                            delayedRecord.nickName = data.optJSONObject(StringResolver.decode("FRMEQzYZD0gd=")).optString(StringResolver.decode("HQgIRQ==="));
                            delayedRecord.avatar = data.optJSONObject(StringResolver.decode("FRMEQzYZD0gd=")).optString(StringResolver.decode("EhcKWggC="));
                            delayedRecord.category = category;
                        } else if (category == 2) {
                            delayedRecord.noticeType = data.optInt(StringResolver.decode("BxgbSw==="));
                            delayedRecord.title = ResourceUtils.getString(R.string.iguana_heart_beat);
                            int heartType = delayedRecord.noticeType;
                            if (heartType == 0) {
                                delayedRecord.content = ResourceUtils.getString(R.string.iguana_you_comment);
                            } else if (heartType == 1) {
                                delayedRecord.content = ResourceUtils.getString(R.string.iguana_you_moment);
                            } else if (heartType == 2) {
                                delayedRecord.content = ResourceUtils.getString(R.string.iguana_you_comment);
                            }
                            // Times arrive in seconds and are multiplied by 1000 to get
                            // milliseconds.
                            delayedRecord.time = data.optLong(StringResolver.decode("BwgGSw===")) * 1000L;
                            delayedRecord.fromUid = data.optInt(StringResolver.decode("FRMEQzwZBQ==="));
                            delayedRecord.toUid = data.optInt(StringResolver.decode("Bw4+Rw0=="));
                            delayedRecord.nickName = data.optString(StringResolver.decode("HQgIRQ==="));
                            delayedRecord.refId = data.optInt(StringResolver.decode("BhICSg==="));
                            delayedRecord.avatar = data.optString(StringResolver.decode("EhcKWggC="));
                            delayedRecord.category = category;
                        } else if (category == 3) {
                            delayedRecord.time = data.optLong(StringResolver.decode("BwgGSw===")) * 1000L;
                            delayedRecord.fromUid = data.optInt(StringResolver.decode("FRMEQzwZBQ==="));
                            delayedRecord.toUid = data.optInt(StringResolver.decode("Bw4+Rw0=="));
                            delayedRecord.nickName = data.optString(StringResolver.decode("HQgIRQ==="));
                            delayedRecord.avatar = data.optString(StringResolver.decode("EhcKWggC="));
                            delayedRecord.category = category;
                            // Marks the summary with type 2456 and shows the follow popup only
                            // when the current user is the one being followed.
                            chatMessage.type = 2456;
                            chatMessage.content = delayedRecord.nickName + ResourceUtils.getString(R.string.iguana_chat_follow_you);
                            if (delayedRecord.toUid == MainApplication.requireInstance().getUserId()) {
                                UserProfile userProfile = new UserProfile();
                                userProfile.setUid(delayedRecord.fromUid);
                                userProfile.setNick(delayedRecord.nickName);
                                userProfile.setAvatar(delayedRecord.avatar);
                                FollowPopup.show(userProfile);
                            }
                        } else if (category == 4) {
                            int mode = data.optInt(StringResolver.decode("Hg4PSwU=="));
                            if (mode == 2) {
                                delayedRecord.title = ResourceUtils.getString(R.string.iguana_model_sing);
                            } else if (mode == 3) {
                                delayedRecord.title = ResourceUtils.getString(R.string.iguana_model_chorus);
                            }
                            String workName = data.optString(StringResolver.decode("AA4FSScRDEs=="));
                            delayedRecord.content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_you_works), workName);
                            delayedRecord.time = data.optLong(StringResolver.decode("BwgGSw===")) * 1000L;
                            delayedRecord.fromUid = data.optInt(StringResolver.decode("FRMEQzwZBQ==="));
                            delayedRecord.toUid = data.optInt(StringResolver.decode("Bw4+Rw0=="));
                            delayedRecord.nickName = data.optString(StringResolver.decode("HQgIRQ==="));
                            delayedRecord.refId = data.optInt(StringResolver.decode("BhICSg==="));
                            delayedRecord.avatar = data.optString(StringResolver.decode("EhcKWggC="));
                            delayedRecord.category = category;
                        } else if (category == 5) {
                            delayedRecord.caption = data.optString(StringResolver.decode("FAgNWjYeAEMX="));
                            delayedRecord.amount = data.optInt(StringResolver.decode("FAgP="));
                            delayedRecord.quantity = data.optInt(StringResolver.decode("HRQG="));
                            delayedRecord.value = data.optInt(StringResolver.decode("EAkKXAQ=="));
                            // Category 5 takes its time from the message timestamp instead of a
                            // data field.
                            delayedRecord.time = chatMessage.time;
                            delayedRecord.refId = data.optInt(StringResolver.decode("BhICSg==="));
                            delayedRecord.fromUid = data.optInt(StringResolver.decode("BggP="));
                            delayedRecord.toUid = data.optInt(StringResolver.decode("Bw4eRw0=="));
                            delayedRecord.nickName = data.optString(StringResolver.decode("HQgIRQ==="));
                            delayedRecord.avatar = data.optString(StringResolver.decode("EhcKWggC="));
                            delayedRecord.category = category;
                        }
                        ImageTableSchema.getInstance(MainApplication.requireInstance()).insertAsync(delayedRecord);
                        EventDispatcher.getInstance().post2(new EventDispatcher.Event(-210));
                    } else if (type == 201) {
                        MessageInfo messageInfo = GsonUtils.fromJsonClass(new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).toString(), MessageInfo.class);
                        // If Gson cannot map the data, userId stays 0 and no summary is stored.
                        if (messageInfo != null) {
                            chatMessage.userId = messageInfo.getCount();
                            chatMessage.content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_session_body_gift), messageInfo.getStatusCode(), messageInfo.getTag());
                        }
                    } else {
                        // Unknown types store nothing and turn off the list refresh.
                        refreshList = false;
                    }
                } else {
                    // Types 1830 and 1831 use the same recruit layout and differ only in the text
                    // resource, and they mark the summary with type 3000.
                    JSONObject data = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String groupName = data.optString(StringResolver.decode("FRMEQycZAkU=="));
                    String fromId = data.optString(StringResolver.decode("FRMEQzwZBQ==="));
                    chatMessage.userId = Integer.parseInt(message.getSender());
                    chatMessage.type = 3000;
                    chatMessage.content = StringFormatter.format(ResourceUtils.getString(type == 1830 ? R.string.iguana_union_recruit_text : R.string.iguana_user_recruit_text), groupName, fromId);
                    chatMessage.time = message.getTimestamp();
                }
            } else {
                // A sender id that is not numeric throws here, and the outer catch then drops the
                // whole message. Other element kinds leave the content null.
                chatMessage.userId = Integer.valueOf(message.getSender());
                if (message.getTextElem() != null) {
                    chatMessage.content = message.getTextElem().getText();
                } else if (message.getImageElem() != null) {
                    chatMessage.content = ResourceUtils.getString(R.string.iguana_msg_pic);
                } else if (message.getSoundElem() != null) {
                    chatMessage.content = ResourceUtils.getString(R.string.iguana_msg_voice);
                }
            }
            // Only messages mapped to a nonzero peer update the conversation store. The unread
            // count is raised only when no listener is registered, so an attached message screen
            // keeps it at 0.
            if (chatMessage.userId != 0) {
                if (listeners.size() == 0) {
                    chatMessage.unreadCount++;
                }
                RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 1);
                // A notification is built only while the app is in the background and the
                // message's push is not disabled. A fresh profile load feeds NotifyPushCallback,
                // which shows it.
                if (!MainApplication.requireInstance().isInForeground() && message.getOfflinePushInfo() != null && !message.getOfflinePushInfo().isDisablePush()) {
                    HashMap pushExtras = new HashMap();
                    pushExtras.put(FxzoomblurparamsActivity.EXTRA_USER_ID, Integer.valueOf(chatMessage.userId));
                    String tag = NotificationHelper.tagFor(chatMessage.userId);
                    InfoCache.getInstance().loadFresh(chatMessage.userId, new NotifyPushCallback(chatMessage, tag, 1), null);
                }
            }
            // The raw message is dispatched whether or not a summary was stored; refreshList tells
            // listeners whether to reload.
            ArrayList<V2TIMMessage> received = new ArrayList<>();
            received.add(message);
            MainThread.postToMainThread(new MessageDispatchTask(this, received, refreshList, 3));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }

    /**
     * Ignores messages from groups other than the current one, then walks the chain of custom
     * elements. Each element with a description, data and a type accepted by isGroupMessageType
     * opens a floating screen, and a missing type reads as -1, which is not accepted.
     */
    private void handleGroupCustomMessage(V2TIMMessage message) {
        String tag = LOG_TAG;
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (!isCurrentGroup(message.getGroupID())) {
                return;
            }
            V2TIMCustomElem customElem = message.getCustomElem();
            do {
                if (customElem != null && !StringFormatter.isEmpty(customElem.getDescription()) && customElem.getData() != null) {
                    int type = new JSONObject(customElem.getDescription()).optInt(StringResolver.decode("BxgbSw==="), -1);
                    if (isGroupMessageType(type)) {
                        JSONObject data = new JSONObject(new String(customElem.getData(), StandardCharsets.UTF_8));
                        FloatingScreenManager.showFloating(data, type);
                        Logger2.info(tag, StringResolver.decode("AQQIWC4CDlsCOQoUQR9XGRVc=") + type + StringResolver.decode("X0EPTx0RXA===") + data);
                    }
                }
                // The walk stops at the first next element that is not a custom element, even if
                // later elements are.
                customElem = getNextCustomElem(customElem);
            } while (customElem != null);
        } catch (Exception e) {
            Logger2.error(tag, e);
        }
    }

    /**
     * Sends a formatted thanks text to the peer; GiftThanksCallback stores the summary and opens
     * the chat once the send succeeds. The returned null stands in for a Kotlin Unit.
     */
    private kotlin.Unit sendThanksMessage(int peerId, String name, Boolean result) {
        SelsaVex.SelsaVex &= 0xe;
        sendTextMessage(peerId, StringFormatter.format(ResourceUtils.getString(R.string.iguana_thank_for_send_gift), name), new GiftThanksCallback(this, peerId, name));
        return null;
    }

    /**
     * Fetches the word status with mode 1 only when the earlier result was false; fetchRoomInfo
     * starts the same callback with mode 0.
     */
    private kotlin.Unit checkWordStatus(int peerId, String name, Boolean result) {
        SelsaVex.SelsaVex &= 0xe;
        if (!result) {
            WordFilter.fetchWordStatus(name, new WordCheckCallback(this, peerId, 1));
        }
        return null;
    }

    /**
     * The quit result is only logged, and groupId is cleared at once, so group messages for the
     * old group are ignored even before the SDK confirms the quit.
     */
    private void leaveGroup() {
        SelsaVex.SelsaVex &= 0xe;
        String currentGroup = groupId;
        if (!StringFormatter.isEmpty(currentGroup)) {
            V2TIMManager.getInstance().quitGroup(currentGroup, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    SelsaVex.SelsaVex &= 0xe;
                    Logger2.warn(ChatManager.LOG_TAG, StringResolver.decode("AhQCWjsVBkcdGj4BDh5eSR8PawAGFgFB=") + code + "," + desc);
                }

                @Override
                public void onSuccess() {
                    SelsaVex.SelsaVex &= 0xe;
                    Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("AhQCWjsVBkcdGj4BDh5eSQMUTRERCgA=="));
                }
            });
        }
        groupId = "";
    }

    // Static bridges used by the callback and task classes.
    public static void runNotifyPush(ChatMessage chatMessage, String tag, boolean show, UserProfile userProfile, Object extra) {
        notifyPush(chatMessage, tag, show, userProfile, extra);
    }

    public static kotlin.Unit runEmptyCallback(Boolean result, Long value) {
        return emptyCallback(result, value);
    }

    public static void runDispatchMessages(ChatManager manager, List list, boolean refresh) {
        manager.dispatchMessages(list, refresh);
    }

    public static void runInitRoom() {
        initRoom();
    }

    public static void runParseIncomingMessage(ChatManager manager, V2TIMMessage message) {
        manager.parseIncomingMessage(message);
    }

    public static void runAccountConfigResponse(ChatManager manager, int code, String body, int requestCode, Object extra) {
        manager.onAccountConfigResponse(code, body, requestCode, extra);
    }

    public static kotlin.Unit runSendThanksMessage(ChatManager manager, int peerId, String name, Boolean result) {
        return manager.sendThanksMessage(peerId, name, result);
    }

    public static kotlin.Unit runCheckWordStatus(ChatManager manager, int peerId, String name, Boolean result) {
        return manager.checkWordStatus(peerId, name, result);
    }

    public static void runHandleGroupCustomMessage(ChatManager manager, V2TIMMessage message) {
        manager.handleGroupCustomMessage(message);
    }

    public static String userIdOf(ChatManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.userId;
    }

    public static String userSigOf(ChatManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.userSig;
    }

    public static Handler handlerOf(ChatManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.handler;
    }

    /**
     * Returns the value it stored so the caller can use the assignment as an expression.
     */
    public static boolean setLoginInProgress(ChatManager manager, boolean inProgress) {
        SelsaVex.SelsaVex &= 0xe;
        manager.loginInProgress = inProgress;
        return inProgress;
    }

    public static String groupIdOf(ChatManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.groupId;
    }

    public static ArrayList listenersOf(ChatManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.listeners;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers get the same
     * instance.
     */
    public static ChatManager getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        if (INSTANCE == null) {
            synchronized (ChatManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Work is posted through HandlerUtil, and each call uninitialises the SDK before initialising
     * it again. The SDK listener reacts to a kicked-offline event by opening the locked screen,
     * and to an expired signature by clearing loggedIn and fetching new credentials.
     */
    public static void initSdk(final int sdkAppId) {
        SelsaVex.SelsaVex &= 0xe;
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                V2TIMManager.getInstance().unInitSDK();
                V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
                sdkConfig.setLogLevel(0);
                V2TIMManager.getInstance().initSDK(MainApplication.requireInstance(), sdkAppId, sdkConfig, new V2TIMSDKListener() {
                    @Override
                    public void onConnectFailed(int code, String error) {
                        SelsaVex.SelsaVex &= 0xe;
                        super.onConnectFailed(code, error);
                        Log.i(StringResolver.decode("Ggw4SgI=="), StringResolver.decode("HA8oQQceBE0GMhgaDQ5K="));
                    }

                    @Override
                    public void onKickedOffline() {
                        SelsaVex.SelsaVex &= 0xe;
                        super.onKickedOffline();
                        Log.i(StringResolver.decode("Ggw4SgI=="), StringResolver.decode("HA8gRwobBEo9Eh8fCAVL="));
                        AccountSession.openLockedScreen();
                    }

                    @Override
                    public void onUserSigExpired() {
                        SelsaVex.SelsaVex &= 0xe;
                        super.onUserSigExpired();
                        ChatManager.getInstance().setLoggedIn(false);
                        Log.i(StringResolver.decode("Ggw4SgI=="), StringResolver.decode("HA8+XQwCMkcVMQEDCBlLDQ==="));
                        ChatManager.getInstance().fetchAccountConfig();
                    }
                });
            }
        });
    }

    /**
     * Code 200 reads the login object from the body and logs in with its two strings, while parse
     * errors are only printed and do not retry. Any other code posts a non-cancelable event -400
     * and fetches the config again after 60 seconds.
     */
    private void onAccountConfigResponse(int code, String body, int requestCode, Object extra) {
        SelsaVex.SelsaVex &= 0xe;
        if (code == 200) {
            try {
                JSONObject loginInfo = new JSONObject(body).optJSONObject(StringResolver.decode("AQQYXgYeEkstEBgHAA==="));
                login2(loginInfo.optString(StringResolver.decode("GgUOQB0ZB0cXBg===")), loginInfo.optString(StringResolver.decode("BhIOXDoZBg===")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EventDispatcher.Event event = new EventDispatcher.Event(-400);
            event.cancelable = false;
            EventDispatcher.getInstance().post2(event);
            handler.postDelayed(this::fetchAccountConfig, 60000L);
        }
    }

    private static kotlin.Unit emptyCallback(Boolean result, Long value) {
        SelsaVex.SelsaVex &= 0xe;
        return null;
    }

    /**
     * Skips the call when a login for the same app user is already pending, or when the app state
     * is not 1. Removing the listener before adding it keeps this object registered once across
     * repeated logins.
     */
    public void login2(String newUserId, String newUserSig) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.loginInProgress && this.loginUserId == MainApplication.requireInstance().getUserId()) {
            return;
        }
        if (MainApplication.requireInstance().appState != 1) {
            return;
        }
        this.loginUserId = MainApplication.requireInstance().getUserId();
        this.loginInProgress = true;
        this.userId = newUserId;
        this.userSig = newUserSig;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        V2TIMManager.getInstance().login(newUserId, newUserSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("Hw4MRwdQB08bGBwXT0tNBhQEFFI==") + code + StringResolver.decode("UwQZXAQDBhRS=") + desc);
                // Codes 70001, 70013, 70014 and 70052 lead to fetching fresh credentials. Code
                // 70050 retries the same credentials after 60 seconds, and any other code retries
                // after 10 seconds; both retry paths post a non-cancelable event -400.
                if (code != 70001 && code != 70013 && code != 70014 && code != 70052) {
                    if (code == 70050) {
                        ChatManager.this.handler.sendEmptyMessageDelayed(0, 60000L);
                        EventDispatcher.Event event = new EventDispatcher.Event(-400);
                        event.cancelable = false;
                        EventDispatcher.getInstance().post2(event);
                    } else {
                        ChatManager.this.handler.sendEmptyMessageDelayed(0, 10000L);
                        EventDispatcher.Event event = new EventDispatcher.Event(-400);
                        event.cancelable = false;
                        EventDispatcher.getInstance().post2(event);
                    }
                } else {
                    ChatManager.this.fetchAccountConfig();
                }
                ChatManager.this.loginInProgress = false;
                ChatManager.this.loggedIn = false;
            }

            @Override
            public void onSuccess() {
                SelsaVex.SelsaVex &= 0xe;
                ChatManager.this.loginInProgress = false;
                ChatManager.this.loggedIn = true;
                Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("Hw4MRwdQElsRFw==="));
                // Drops pending retries, then posts event -400 as cancelable, which the failure
                // paths never do. After that it joins the stored group and uploads the push token.
                ChatManager.this.handler.removeCallbacksAndMessages(null);
                EventDispatcher.Event event = new EventDispatcher.Event(-400);
                event.cancelable = true;
                EventDispatcher.getInstance().post2(event);
                ChatManager.this.joinGroup2();
                ChatManager.this.setOfflinePushToken();
            }
        });
    }

    /**
     * Local state is reset and the listener removed before the SDK call. Message listeners are
     * cleared only when the logout succeeds.
     */
    public void logout2() {
        SelsaVex.SelsaVex &= 0xe;
        this.loginInProgress = false;
        this.loginUserId = 0;
        this.handler.removeCallbacksAndMessages(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        leaveGroup();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                SelsaVex.SelsaVex &= 0xe;
                Log.d(ChatManager.LOG_TAG, StringResolver.decode("Hw4MQRwEQUgTHRUWBUUOCh8FS0hU=") + code + StringResolver.decode("UwQZXAQDBhRS=") + desc);
            }

            @Override
            public void onSuccess() {
                SelsaVex.SelsaVex &= 0xe;
                ChatManager.this.listeners.clear();
                ChatManager.this.loggedIn = false;
            }
        });
    }

    /**
     * Returns the next element only when it is a custom element, and null for a null input or any
     * other element kind.
     */
    public V2TIMCustomElem getNextCustomElem(V2TIMCustomElem customElem) {
        SelsaVex.SelsaVex &= 0xe;
        if (customElem == null) {
            return null;
        }
        V2TIMElem nextElem = customElem.getNextElem();
        if (nextElem == null || !(nextElem instanceof V2TIMCustomElem)) {
            return null;
        }
        return (V2TIMCustomElem) nextElem;
    }

    /**
     * Parsing runs inside a runnable posted through HandlerUtil instead of inside the SDK
     * callback.
     */
    public void onRecvC2CMessage(final V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                ChatManager.this.parseIncomingMessage(message);
            }
        });
    }

    public void reconnect() {
        SelsaVex.SelsaVex &= 0xe;
        getInstance().fetchAccountConfig();
    }

    public void onRecvGroupMessage(final V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                ChatManager.this.handleGroupCustomMessage(message);
            }
        });
    }

    public void removeListener(MessageListener messageListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listeners.remove(messageListener);
    }

    /**
     * Nothing is sent: the type 603 message goes only into local storage under the peer. Its id is
     * saved under the courting id so that a later type 606 reply can find and stamp it. Returns
     * null when building the JSON fails.
     */
    public V2TIMMessage sendCourtingInvite(int peerId, int courtingId, String letter, int ringId, int flash, long charmValue, long loveValue, String ringIcon, V2TIMSendCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 603);
            JSONObject data = new JSONObject();
            data.put(StringResolver.decode("EhIAcQAU="), courtingId);
            data.put(StringResolver.decode("AQgFSSAU="), ringId);
            data.put(StringResolver.decode("AQgFSTwCDQ==="), ringIcon);
            data.put(StringResolver.decode("FQ0KXQE=="), flash);
            data.put(StringResolver.decode("EAkKXAQmAEIHEQ==="), charmValue);
            data.put(StringResolver.decode("Hw4dSz8RDVsX="), loveValue);
            data.put(StringResolver.decode("HwQfWgwCNUsKAA==="), letter);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(customMessage, peerId + "", MainApplication.requireInstance().getUserId() + "", callback);
            UserPrefs.getInstance().saveCourtingMsgId(courtingId, customMessage.getMsgID());
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a type 602 message to the peer. On success it stores the summary text, records the
     * status as the message's local int and saves the message id under the courting id for later
     * type 607 replies. Status 0 picks the plain disconnect tip and any other status the forced
     * text; status 2 also refreshes user info before the chat opens.
     */
    public V2TIMMessage sendDisconnectCp(final int peerId, final int courtingId, final int status) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 602);
            JSONObject data = new JSONObject();
            data.put(StringResolver.decode("AQQf="), status);
            data.put(StringResolver.decode("EhIAcQAU="), courtingId);
            final V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, new V2TIMSendCallback() {
                @Override
                public void onError(int code, String desc) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onProgress(int progress) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onSuccess(Object result) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleSent((V2TIMMessage) result);
                }

                public void handleSent(V2TIMMessage sentMessage) {
                    SelsaVex.SelsaVex &= 0xe;
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.userId = peerId;
                    chatMessage.time = System.currentTimeMillis();
                    chatMessage.content = ResourceUtils.getString(status == 0 ? R.string.iguana_disconnect_cp_tip : R.string.iguana_forced_disconnect_cp_for_sender);
                    if (chatMessage.userId != 0) {
                        RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
                    }
                    customMessage.setLocalCustomInt(status);
                    UserPrefs.getInstance().saveDisconnectMsgId(courtingId, customMessage.getMsgID());
                    if (status == 2) {
                        InfoCache.getInstance().fetchCurrentInfo(null);
                    }
                    FxzoomblurparamsActivity.start(MainApplication.requireInstance(), peerId);
                }
            });
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a type 601 ring message; on success it stores the ring summary under the peer and
     * opens that chat. Send errors are ignored.
     */
    public V2TIMMessage sendRingMessage(final int peerId, int ringId, final String ringName, String ringIcon, long charmValue, long loveValue, int flash) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 601);
            JSONObject data = new JSONObject();
            data.put(StringResolver.decode("AQgFSSAU="), ringId);
            data.put(StringResolver.decode("AQgFSScRDEs=="), ringName);
            data.put(StringResolver.decode("AQgFSTwCDQ==="), ringIcon);
            data.put(StringResolver.decode("EAkKXAQmAEIHEQ==="), charmValue);
            data.put(StringResolver.decode("Hw4dSz8RDVsX="), loveValue);
            data.put(StringResolver.decode("FQ0KXQE=="), flash);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, new V2TIMSendCallback() {
                @Override
                public void onError(int code, String desc) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onProgress(int progress) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onSuccess(Object result) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleSent((V2TIMMessage) result);
                }

                public void handleSent(V2TIMMessage sentMessage) {
                    SelsaVex.SelsaVex &= 0xe;
                    ChatMessage chatMessage = new ChatMessage();
                    int target = peerId;
                    chatMessage.userId = target;
                    chatMessage.time = System.currentTimeMillis();
                    chatMessage.content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_ring_text), ringName);
                    if (chatMessage.userId != 0) {
                        RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
                    }
                    FxzoomblurparamsActivity.start(MainApplication.requireInstance(), target);
                }
            });
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The description carries type 600 and the summary count, and the data is the Gson form of the
     * detail. On success the stored text uses the same pairState and period choice as the
     * receiving 600 branch.
     */
    public V2TIMMessage sendCheckInMessage(final CheckInRecord checkInRecord) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 600);
            description.put(StringResolver.decode("BwQTWg==="), checkInRecord.summary.count);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject(GsonUtils.toJson(checkInRecord.detail)).toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, checkInRecord.targetId + "", null, 0, false, null, new V2TIMSendCallback() {
                @Override
                public void onError(int code, String desc) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onProgress(int progress) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onSuccess(Object result) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleSent((V2TIMMessage) result);
                }

                public void handleSent(V2TIMMessage sentMessage) {
                    SelsaVex.SelsaVex &= 0xe;
                    ChatMessage chatMessage = new ChatMessage();
                    CheckInRecord record = checkInRecord;
                    chatMessage.userId = record.targetId;
                    chatMessage.time = System.currentTimeMillis();
                    CheckInRecord.Detail detail = record.detail;
                    chatMessage.content = detail.pairState == 0 ? StringFormatter.format(ResourceUtils.getString(detail.period == 1 ? R.string.iguana_morn_one_check_in_tip_for_self : R.string.iguana_night_one_check_in_tip_for_self), Integer.valueOf(record.detail.count)) : StringFormatter.format(ResourceUtils.getString(detail.period == 1 ? R.string.iguana_morn_two_check_in_tips : R.string.iguana_night_two_check_in_tips), Integer.valueOf(record.detail.count));
                    if (chatMessage.userId != 0) {
                        RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
                    }
                }
            });
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends straight through the SDK and returns the message at once; the result reaches only the
     * caller's callback.
     */
    public V2TIMMessage sendImageMessage(String imagePath, int peerId, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage imageMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        V2TIMManager.getMessageManager().sendMessage(imageMessage, StringUtils.appendInt("", peerId), null, 0, false, null, callback);
        return imageMessage;
    }

    /**
     * Builds a type 105 message that the receiving side stores with no summary text. Returns null
     * if the JSON cannot be built.
     */
    public V2TIMMessage sendUserWorkMessage(String name, String cover, String comment, int workId, int workType, int peerId, V2TIMSendCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 105);
            JSONObject data = new JSONObject();
            data.put(StringResolver.decode("AQ4EQycRDEs=="), name);
            data.put(StringResolver.decode("AQ4EQygGAFoXBg==="), cover);
            data.put(StringResolver.decode("EA4GQwweFQ==="), comment);
            data.put(StringResolver.decode("AQ4EQyAU="), workId);
            data.put(StringResolver.decode("AQ4EQz0JEUs=="), workType);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, callback);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type 106 variant carrying both game and work fields.
     */
    public V2TIMMessage sendWorkMessage(String gameName, String gameImage, int gameType, String comment, int workId, String workName, int workType, int peerId, V2TIMSendCallback callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 106);
            JSONObject data = new JSONObject();
            data.put(StringResolver.decode("FAAGSycRDEs=="), gameName);
            data.put(StringResolver.decode("FAAGSyAdAEkX="), gameImage);
            data.put(StringResolver.decode("FAAGSz0JEUs=="), gameType);
            data.put(StringResolver.decode("EA4GQwweFQ==="), comment);
            data.put(StringResolver.decode("AQ4EQyAU="), workId);
            data.put(StringResolver.decode("AQ4EQycRDEs=="), workName);
            data.put(StringResolver.decode("AQ4EQz0JEUs=="), workType);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, callback);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    public V2TIMMessage sendMomentShareMessage(SessionData sessionData, int peerId, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 700);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject(GsonUtils.toJson(sessionData)).toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, callback);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The data is the Gson form of the body, not a JSONObject copy as in the other custom senders.
     */
    public V2TIMMessage sendCustomObjectMessage(CpMessageBody cpMessageBody, int peerId, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 1500);
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(GsonUtils.toJson(cpMessageBody).getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, callback);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    public V2TIMMessage sendVoiceMessage(int peerId, int duration, String soundPath, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage soundMessage = V2TIMManager.getMessageManager().createSoundMessage(soundPath, duration);
        V2TIMManager.getMessageManager().sendMessage(soundMessage, StringUtils.appendInt("", peerId), null, 0, false, null, callback);
        return soundMessage;
    }

    public V2TIMMessage sendTextMessage(int peerId, String text, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage textMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(textMessage, StringUtils.appendInt("", peerId), null, 0, false, null, callback);
        return textMessage;
    }

    /**
     * The text goes out even if building the cloud data fails; the error is logged and the message
     * is sent without it. The flag and the friend state each choose one of two fixed strings, and
     * a null profile or a friend value of 0 or 2 takes the first friend string.
     */
    public V2TIMMessage sendTextMessageWithExtra(boolean flag, UserProfile userProfile, int peerId, String text, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage textMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        try {
            JSONObject cloudData = new JSONObject();
            cloudData.put(StringResolver.decode("HhIMehAABA==="), StringResolver.decode(flag ? "lt7AyOTHh5j6kvjc=" : "m+bBy8fqhZf7ks/7h+qB="));
            cloudData.put(StringResolver.decode("AQQHTx0ZDkA=="), StringResolver.decode((userProfile == null || StringFormatter.toInt(userProfile.friend) == 0 || StringFormatter.toInt(userProfile.friend) == 2) ? "ldPKyPX5hKvBksrb=" : "luz+yP/JhKvBksrb="));
            textMessage.setCloudCustomData(cloudData.toString());
        } catch (Exception e) {
            Logger2.error("", e);
        }
        V2TIMManager.getMessageManager().sendMessage(textMessage, StringUtils.appendInt("", peerId), null, 0, false, null, callback);
        return textMessage;
    }

    /**
     * Starts a word-list fetch whose WordCheckCallback runs in mode 0.
     */
    public void fetchRoomInfo(int peerId, String name) {
        SelsaVex.SelsaVex &= 0xe;
        WordFilter.fetchWordList(name, new WordCheckCallback(this, peerId, 0));
    }

    /**
     * Sends a type 205 custom message with empty data.
     */
    public V2TIMMessage sendHandshake(int peerId, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), 205);
            JSONObject data = new JSONObject();
            V2TIMMessage customMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8), description.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(customMessage, peerId + "", null, 0, false, null, callback);
            return customMessage;
        } catch (Exception e) {
            return null;
        }
    }

    public void setLoggedIn(boolean isLoggedIn) {
        SelsaVex.SelsaVex &= 0xe;
        this.loggedIn = isLoggedIn;
    }

    /**
     * Uses the configured token first. The Firebase task is not awaited, so its result is used
     * only if the task has already finished successfully, and an empty token skips the upload.
     */
    public void setOfflinePushToken() {
        SelsaVex.SelsaVex &= 0xe;
        if (PushConfig.disabled) {
            return;
        }
        String token = PushConfig.token;
        if (TextUtils.isEmpty(token)) {
            com.google.android.gms.tasks.Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
            if (tokenTask.isSuccessful()) {
                token = tokenTask.getResult();
            }
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        V2TIMOfflinePushConfig pushConfig = new V2TIMOfflinePushConfig(PushConfig.businessId, token);
        final String pushToken = token;
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(pushConfig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("AAQfDgYWB0IbGhxTCAVIBlASWxEXVF5MAkpT=") + PushConfig.businessId + StringResolver.decode("XxUERQweWw===") + pushToken);
            }

            @Override
            public void onSuccess() {
                SelsaVex.SelsaVex &= 0xe;
                Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("AAQfDgYWB0IbGhxTCAVIBlAHRx4RHV5MRkcNSg===") + PushConfig.businessId + StringResolver.decode("XxUERQweWw===") + pushToken);
            }
        });
    }

    /**
     * Leaves the current group when the new id is empty or different, so setting the same id again
     * keeps membership. It joins only when the id is not empty and the SDK reports a logged-in
     * user; otherwise login2's success path joins later.
     */
    public void setGroupId(String newGroupId) {
        SelsaVex.SelsaVex &= 0xe;
        if (StringFormatter.isEmpty(newGroupId) || !newGroupId.equals(this.groupId)) {
            leaveGroup();
        }
        this.groupId = newGroupId;
        if (StringFormatter.isEmpty(newGroupId) || StringFormatter.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }
        joinGroup2();
    }

    /**
     * The user's own messages are skipped by comparing the numeric sender with the app user id. An
     * empty group id marks a private message.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (StringFormatter.toInt(message.getSender()) == MainApplication.requireInstance().getUserId() || ignoredSenderId.equals(message.getSender())) {
            return;
        }
        if (StringFormatter.isEmpty(message.getGroupID())) {
            onRecvC2CMessage(message);
        } else {
            onRecvGroupMessage(message);
        }
    }

    public void addListener(MessageListener messageListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (messageListener == null || this.listeners.contains(messageListener)) {
            return;
        }
        this.listeners.add(messageListener);
    }

    /**
     * Group custom types that open a floating screen: 11800 to 11803 and 15002.
     */
    public boolean isGroupMessageType(int type) {
        SelsaVex.SelsaVex &= 0xe;
        return type == 11800 || type == 11801 || type == 11802 || type == 11803 || type == 15002;
    }

    /**
     * Set of private custom types: 1820, 1821, 1600, 1501, 1101, 1200, 609, 1700, 1701, 608, 200,
     * 606, 607 and 2001.
     */
    public boolean isC2CMessageType(int type) {
        SelsaVex.SelsaVex &= 0xe;
        return type == 1820 || type == 1821 || type == 1600 || type == 1501 || type == 1101 || type == 1200 || type == 609 || type == 1700 || type == 1701 || type == 608 || type == 200 || type == 606 || type == 607 || type == 2001;
    }

    /**
     * Requests the login credentials over HTTP with request code 1. onAccountConfigResponse logs
     * in on code 200 and otherwise retries after 60 seconds.
     */
    public void fetchAccountConfig() {
        SelsaVex.SelsaVex &= 0xe;
        HttpClient2.request(ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8CHVc0BB97GhUTfRsT=")), new AccountConfigCallback(this, 1));
    }

    /**
     * Stores a text message locally as sent by the current user to the peer without sending it;
     * callers use the callback to write the summary.
     */
    public V2TIMMessage insertLocalTextMessage(int peerId, String text, V2TIMSendCallback<V2TIMMessage> callback) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage textMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(textMessage, StringUtils.appendInt("", peerId), MainApplication.requireInstance().getUserId() + "", callback);
        return textMessage;
    }

    public boolean isCurrentGroup(String otherGroupId) {
        SelsaVex.SelsaVex &= 0xe;
        return Objects.equals(this.groupId, otherGroupId);
    }

    /**
     * Does nothing when no group is set; the join result is only logged.
     */
    public void joinGroup2() {
        SelsaVex.SelsaVex &= 0xe;
        if (!StringFormatter.isEmpty(this.groupId)) {
            V2TIMManager.getInstance().joinGroup(this.groupId, "", new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    SelsaVex.SelsaVex &= 0xe;
                    Logger2.warn(ChatManager.LOG_TAG, StringResolver.decode("GQ4CQC4CDlsCJhwUCARASTklFA===") + ChatManager.this.groupId + StringResolver.decode("U1pLQQc1E1wdBkM==") + code + "," + desc);
                }

                @Override
                public void onSuccess() {
                    SelsaVex.SelsaVex &= 0xe;
                    Logger2.info(ChatManager.LOG_TAG, StringResolver.decode("GQ4CQC4CDlsCJhwUCARASR8PfQcXGhYSGA4gNFs==") + ChatManager.this.groupId);
                }
            });
        }
    }

    /**
     * Sum of the two delays and the extra, logged before it is returned; the defaults give 700
     * plus the extra.
     */
    public long computeBackoff(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = this.baseDelay + this.stepDelay + extra;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * Receives each dispatched batch with the refresh flag that parseIncomingMessage chose.
     */
    public interface MessageListener {
        void onMessagesReceived(List<V2TIMMessage> list, boolean refresh);
    }

    /** The unread private messages of all saved conversations (the room screen's IM entry shows it). */
    public int getUnreadMessageCount() {
        // Sums unreadCount over all stored records, giving 0 when none are stored.
        int count = 0;
        for (ChatMessage message : RecordStore2.getInstance(MainApplication.requireInstance()).getAllOrdered()) {
            count += message.unreadCount;
        }
        return count;
    }
}

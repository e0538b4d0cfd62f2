package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.Picinfooptionentity;

import org.json.JSONObject;

import sak.ipa.rty.R;

/**
 * Chat conversation list that keeps one ChatMessage row per userId in messages. Incoming messages
 * update that row in place or add a new row at the top. Row scans and in-place updates synchronize
 * on MessageListLock.class.
 */
public class ChatListFragment2 extends BaseFragment implements EventDispatcher.Listener, ChatManager.MessageListener, BaseAdapter2.OnItemLongClickListener2, BaseAdapter2.OnItemClickListener {
    public Picinfooptionentity emptyView;
    public RecyclerView recyclerView;
    public MessageListAdapter adapter;
    /**
     * This list is passed to MessageListAdapter in initViews. It is refilled in place by
     * ApplyLocalMessagesTask and not reassigned, so the adapter keeps the instance it was given.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public OnMessageClickListener listener;
    public CountdownTextDialog blackConfirmDialog;
    public SafeDialog menuDialog;

    // Timing config
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Runs from onViewCreated after super, so getView() is non-null here. The empty-state
     * container gets a 44dp top margin.
     */
    private void initViews() {
        emptyView = getView().findViewById(R.id.iguana_empty);
        recyclerView = getView().findViewById(R.id.iguana_listview);
        recyclerView.setLayoutManager(new ScrollOverrideLinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter(getActivity(), messages);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getView().findViewById(R.id.iguana_empty_rl).getLayoutParams();
        layoutParams.topMargin = Dimens.dp(44.0F);
    }

    /**
     * userIds is one id or a comma-separated batch of at most 20 ids. Profiles are merged into the
     * rows inside decodeResponse, before handleSuccess redraws the adapter, so the redraw sees the
     * new fields. Request errors are ignored and leave the rows as they were.
     */
    private void fetchUserInfo(String userIds) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put(CommonUtils.putAppSecret(queryParams, CommonUtils.putAppToken(queryParams, StringResolver.decode("BggP="), "Bw4ASwc=="), "EgIfRwYe="), StringResolver.decode("BhPMDZdXSPtFFA2NCN8dYVSZLJPqS9P=="));
        queryParams.put(StringResolver.decode("Bw4eRw0=="), userIds);

        HttpClient2.post(queryParams, new HttpClient2.HttpCallback<ApiResponse<List<ChatMessage>>>() {
            @Override
            public void handleSuccess(int taskId, ApiResponse<List<ChatMessage>> response, int action, Object arg) {
                adapter.moveSelfToTop();
            }

            @Override
            public ApiResponse<List<ChatMessage>> decodeResponse(HttpResponse httpResponse) throws Throwable {
                try {
                JsonReader reader = new JsonReader(httpResponse.body().charStream());
                ApiResponse<List<ChatMessage>> result =
                        (ApiResponse<List<ChatMessage>>) GsonUtils.fromJsonReader(reader, new TypeToken<ApiResponse<List<ChatMessage>>>() {
                        }.getType());
                // A failed response, or one without data, changes no rows but is still returned to
                // the callback.
                if (result.isSuccess() && result.data != null) {
                    for (ChatMessage msg : result.data) {
                        updateMessageInList(msg);
                    }
                }
                return result;
                } finally {
                    httpResponse.close();
                }
            }

            @Override
            public void handleError(int taskId, String errorMsg, int action, Object arg) {
            }
        });
    }

    /**
     * Copies profile fields onto the first row with the same userId and then stops. An id with no
     * row is a no-op. The copy is persisted through applyCount with 0.
     */
    private void updateMessageInList(ChatMessage newMsg) {
        synchronized (MessageListLock.class) {
            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                ChatMessage msg = iter.next();
                if (msg.userId == newMsg.userId) {
                    msg.avatar = newMsg.avatar;
                    msg.nick = newMsg.nick;
                    msg.badgeText = newMsg.badgeText;
                    msg.tag = newMsg.tag;
                    msg.subtitle = newMsg.subtitle;
                    // This stamp is what fetchMissingUserInfo checks, so a merged row is not
                    // requested again for 60 seconds.
                    msg.lastUpdated = System.currentTimeMillis();
                    RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(msg, 0);
                    return;
                }
            }
        }
    }

    /**
     * Runs on the HandlerUtil thread. It collects the user ids of the rows in the
     * firstVisible..lastVisible range, fills empty avatar or nick fields from InfoCache, then
     * requests fresh profiles from the server in batches.
     */
    void fetchMissingUserInfo() {
        HandlerUtil.postRunnable(new Runnable() {
            @Override
            public void run() {
                ArrayList<Integer> userIds = new ArrayList<>();
                int firstVisible = 0;
                int lastVisible = 0;
                try {
                    // If the layout manager is not a LinearLayoutManager, the cast throws and the
                    // method returns without fetching anything.
                    firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // When both values are negative but the adapter has items, the first rows are
                    // used instead. The bound is inclusive and capped by size. With 5 items, rows
                    // 0 to 4 are read; with 30 items, rows 0 to 20 are read, 21 in all.
                    if (firstVisible < 0 && lastVisible < 0 && adapter.getItems().size() > 0) {
                        firstVisible = 0;
                        lastVisible = adapter.getItems().size() > 20 ? 20 : adapter.getItems().size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (int i = firstVisible; i <= lastVisible && adapter.getItems().size() > i; i++) {
                    ChatMessage msg;
                    try {
                        msg = (ChatMessage) adapter.getItems().get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // System senders are skipped; profiles are refreshed at most once a minute
                    if (msg != null && msg.userId != 10000 && msg.userId != 10001 && msg.userId != 10002 && !userIds.contains(msg.userId) && (msg.lastUpdated == 0 || System.currentTimeMillis() - msg.lastUpdated > 60000)) {
                        // InfoCache is consulted only when a field is empty, and only empty fields
                        // are overwritten. The id is still queued for the server either way.
                        if (TextUtils.isEmpty(msg.avatar) || TextUtils.isEmpty(msg.nick)) {
                            UserProfile profile = InfoCache.getInstance().resolveInfo(msg.userId, null, null, false, false);
                            if (profile != null && TextUtils.isEmpty(msg.avatar)) {
                                msg.avatar = profile.avatar;
                            }
                            if (profile != null && TextUtils.isEmpty(msg.nick)) {
                                msg.nick = profile.nick;
                            }
                        }
                        userIds.add(msg.userId);
                    }
                }
                if (userIds.size() > 0) {
                    // Ids are requested in comma-separated batches of 20
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < userIds.size(); i++) {
                        // A batch is flushed when the index reaches a multiple of 20 and something
                        // is buffered, so index 0 never flushes an empty string. For 45 ids,
                        // batches of 20 are sent at i=20 and i=40, and the last 5 ids are sent
                        // after the loop.
                        if (i % 20 == 0 && sb.length() > 0) {
                            fetchUserInfo(sb.toString());
                            sb.setLength(0);
                        }
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(userIds.get(i));
                    }
                    if (sb.length() > 0) {
                        fetchUserInfo(sb.toString());
                    }
                }
            }
        });
    }

    private void refreshAdapter() {
        adapter.moveSelfToTop();
    }

    /**
     * Folds a batch of messages into the rows. The matching row gets the new time, one more unread
     * and a new preview text; otherwise a row is created and inserted at index 0. Any exception
     * stops the rest of the batch, including the redraw and the profile fetch below, because they
     * are inside the same try. Examples are bad JSON, a missing key read with getInt or getString,
     * or a sender that is not numeric.
     */
    private void parseIncomingMessages(List<V2TIMMessage> messages1) {
        try {
            ChatMessage newMsg = null;
            int userIdTemp = 0;
            for (V2TIMMessage ele : messages1) {
                if (ele.getCustomElem() != null) {
                    // Reset for every element so a row created for the previous element is not
                    // inserted a second time at the bottom of the loop.
                    newMsg = null;
                    JSONObject json = new JSONObject(ele.getCustomElem().getDescription());
                    // Custom messages are dispatched on this type field from the description JSON.
                    // Types not listed below leave newMsg null and userIdTemp unchanged.
                    int type = json.getInt(StringResolver.decode("BxgbSw==="));
                    if (type == 1600) {
                        JSONObject json2 = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        userIdTemp = json2.getInt(StringResolver.decode("Bw4eRw0=="));
                        String content = json2.getString(StringResolver.decode("BwQTWg==="));
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == userIdTemp) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = userIdTemp;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 1500) {
                        CpMessageBody order = (CpMessageBody) GsonUtils.fromJsonType(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8), new CustomMessageTypeToken(this).getType());
                        userIdTemp = StringFormatter.toInt(ele.getUserID());
                        String content = order.text;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == userIdTemp) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = userIdTemp;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 1200) {
                        JSONObject json2 = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        userIdTemp = json2.optInt(StringResolver.decode("FRMEQzwZBQ==="));
                        String content = json2.optString(StringResolver.decode("HhIM="));
                        // optInt returns 0 when the key is absent. Such elements are skipped
                        // entirely: no row is touched and nothing is inserted.
                        if (userIdTemp == 0) {
                            continue;
                        }
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == userIdTemp) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = userIdTemp;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 700) {
                        JSONObject json2 = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        String content = json2.getString(StringResolver.decode("AAkKXAwkBFYG="));
                        userIdTemp = Integer.valueOf(ele.getSender());
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> it = messages.listIterator(); it.hasNext(); ) {
                                ChatMessage message = it.next();
                                if (message.userId == userIdTemp) {
                                    message.time = ele.getTimestamp();
                                    message.userId = userIdTemp;
                                    message.unreadCount++;
                                    if (!TextUtils.isEmpty(content)) {
                                        message.content = content;
                                    } else {
                                        message.content = ResourceUtils.getString(R.string.iguana_share_moment);
                                    }
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = userIdTemp;
                            newMsg.unreadCount++;
                            if (!TextUtils.isEmpty(content)) {
                                newMsg.content = content;
                            } else {
                                newMsg.content = ResourceUtils.getString(R.string.iguana_share_moment);
                            }
                        }
                    } else if (type == 600) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int openType = jo.getInt(StringResolver.decode("BwgGSzYDDUEG="));
                        int bought = jo.getInt(StringResolver.decode("EAAZWjYDFU8GAQo=="));
                        int reward = jo.getInt(StringResolver.decode("AAIEXAw=="));
                        String strTip = "";
                        // openType 1 selects the morning strings and any other value the night
                        // strings. bought 0 selects the single check-in wording. reward is
                        // formatted into either one.
                        if (bought == 0) {
                            strTip = StringFormatter.format(ResourceUtils.getString(openType == 1 ? R.string.iguana_morn_one_check_in_tip_for_self : R.string.iguana_night_one_check_in_tip_for_self), reward);
                        } else {
                            strTip = StringFormatter.format(ResourceUtils.getString(openType == 1 ? R.string.iguana_morn_two_check_in_tips : R.string.iguana_night_two_check_in_tips), reward);
                        }

                        int uid = Integer.valueOf(ele.getSender());
                        userIdTemp = uid;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = Integer.valueOf(ele.getSender());
                                    msg.unreadCount++;
                                    msg.content = strTip;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.content = strTip;
                        }
                    } else if (type == 606) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int status = jo.getInt(StringResolver.decode("AQQf="));
                        String content = ResourceUtils.getString(status == 1 ? R.string.iguana_congratulations_for_cp : R.string.iguana_courting_status_refuse_tip_for_sender);

                        int uid = jo.getInt(StringResolver.decode("Bw40WwAU="));
                        userIdTemp = uid;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = uid;
                                    msg.unreadCount++;
                                    msg.content = content;
                                    msg.actionType = 0;
                                    msg.actionText = "";
                                    msg.actionState = 0;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                            newMsg.actionType = 0;
                            newMsg.actionText = "";
                            newMsg.actionState = 0;
                        }
                    } else if (type == 607) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int status = jo.getInt(StringResolver.decode("AQQf="));
                        // Status 1 selects the agree text and status 3 the refuse text.
                        String content = status != 1 && status != 3 ? "" : ResourceUtils.getString(status != 1
                                ? R.string.iguana_refuse_disconnect_cp_for_sender
                                : R.string.iguana_agree_disconnect_cp_for_sender);

                        int uid = jo.getInt(StringResolver.decode("Bw40WwAU="));
                        userIdTemp = uid;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = uid;
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 602) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        // The has() check is needed because getInt throws on a missing key, which
                        // would abort the whole batch. Without the key, the plain disconnect tip
                        // is used.
                        boolean forceBreak = jo.has(StringResolver.decode("AQQf=")) && jo.getInt(StringResolver.decode("AQQf=")) == 2;
                        String content = ResourceUtils.getString(forceBreak ? R.string.iguana_forced_disconnect_cp_for_receiveer : R.string.iguana_disconnect_cp_tip);

                        int uid = Integer.valueOf(ele.getSender());
                        userIdTemp = uid;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = uid;
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 601) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        String ringNickName = jo.getString(StringResolver.decode("AQgFSTYeAEMX="));
                        String content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_ring_text), ringNickName);
                        int uid = Integer.valueOf(ele.getSender());
                        userIdTemp = uid;
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = uid;
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 603) {
                        JSONObject jo = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        int index = jo.getInt(StringResolver.decode("AQgFSSAU="));
                        int uid = Integer.valueOf(ele.getSender());
                        userIdTemp = uid;
                        String nickName = jo.getString(StringResolver.decode("AQgFSTwCDQ==="));
                        String content = ResourceUtils.getString(R.string.iguana_courting_tip);
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == uid) {
                                    msg.time = ele.getTimestamp();
                                    msg.userId = uid;
                                    msg.unreadCount++;
                                    msg.actionType = index;
                                    msg.actionText = nickName;
                                    msg.actionState = 1;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = uid;
                            newMsg.unreadCount++;
                            newMsg.actionType = index;
                            newMsg.actionText = nickName;
                            newMsg.actionState = 1;
                            newMsg.content = content;
                        }
                        // The action is written to the store whether the row already existed or
                        // was just created.
                        RecordStore2.getInstance(getActivity()).updateFields(uid, 1, index, nickName);

                    } else if (type == 500) {
                        String content = json.getString(StringResolver.decode("BwQTWg==="));
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == 10000) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = 10000;
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    } else if (type == 201) {
                        JSONObject json2 = new JSONObject(new String(ele.getCustomElem().getData(), StandardCharsets.UTF_8));
                        String dataJson = json2.toString();
                        MessageInfo messageInfo = (MessageInfo) GsonUtils.fromJsonClass(dataJson, MessageInfo.class);
                        // A payload that deserializes to null is skipped.
                        if (messageInfo != null) {
                            int count = messageInfo.getCount();
                            String content = "";
                            // When getCount() equals the signed-in user's id, the row key is taken
                            // from getType(), and getSeatIndex() 0 selects the boy wording.
                            // Otherwise getCount() is the row key.
                            if (count == Strategycentertadvappinfo.requireInstance().getUserId()) {
                                count = messageInfo.getType();
                                int gender = messageInfo.getSeatIndex();
                                content = StringFormatter.format(ResourceUtils.getString(gender == 0 ? R.string.iguana_session_body_gift_boy : R.string.iguana_session_body_gift_girl), messageInfo.getStatusCode(), messageInfo.getTag());
                            } else {
                                count = messageInfo.getCount();
                                content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_session_body_gift), messageInfo.getStatusCode(), messageInfo.getTag());
                            }
                            userIdTemp = count;

                            boolean found = false;
                            synchronized (MessageListLock.class) {
                                for (ListIterator<ChatMessage> it = messages.listIterator(); it.hasNext(); ) {
                                    ChatMessage message = it.next();
                                    if (message.userId == count) {
                                        message.time = ele.getTimestamp();
                                        message.userId = count;
                                        message.unreadCount++;
                                        message.content = content;
                                        found = true;
                                        break;
                                    }
                                }
                            }

                            if (!found) {
                                newMsg = new ChatMessage();
                                newMsg.time = ele.getTimestamp();
                                newMsg.userId = count;
                                newMsg.unreadCount++;
                                newMsg.content = content;
                            }
                        }
                    }
                } else {
                    // Non-custom messages are keyed by their sender id. A sender that is not
                    // numeric throws and ends the batch.
                    userIdTemp = Integer.valueOf(ele.getSender());
                    // Plain messages from sender 10000 go to that sender's row using the text
                    // element.
                    if (userIdTemp == 10000) {
                        newMsg = null;
                        String content = ele.getTextElem().getText();
                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == 10000) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.time = ele.getTimestamp();
                            newMsg.userId = 10000;
                            newMsg.unreadCount++;
                            if (!TextUtils.isEmpty(content)) {
                                newMsg.content = content;
                            } else {
                                newMsg.content = ResourceUtils.getString(R.string.iguana_share_moment);
                            }
                        }
                    } else {
                        newMsg = null;
                        String content = "";
                        // Text takes precedence over image, and image over sound. Any other
                        // element kind gives an empty preview.
                        if (ele.getTextElem() != null) {
                            content = ele.getTextElem().getText();
                        } else if (ele.getImageElem() != null) {
                            content = ResourceUtils.getString(R.string.iguana_msg_pic);
                        } else if (ele.getSoundElem() != null) {
                            content = ResourceUtils.getString(R.string.iguana_msg_voice);
                        }

                        boolean found = false;
                        synchronized (MessageListLock.class) {
                            for (ListIterator<ChatMessage> iter = messages.listIterator(); iter.hasNext(); ) {
                                ChatMessage msg = iter.next();
                                if (msg.userId == userIdTemp) {
                                    msg.time = ele.getTimestamp();
                                    msg.unreadCount++;
                                    msg.content = content;
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if (!found) {
                            newMsg = new ChatMessage();
                            newMsg.userId = userIdTemp;
                            newMsg.time = ele.getTimestamp();
                            newMsg.unreadCount++;
                            newMsg.content = content;
                        }
                    }
                }
                if (newMsg != null) {
                    // Index 0 puts new conversations at the top of the list.
                    synchronized (MessageListLock.class) {
                        messages.add(0, newMsg);
                    }
                }
            }

            // One redraw per batch, posted to the main thread after every element has been
            // applied.
            MainThread.postToMainThread(() -> refreshAdapter());
            // Only the id from the last processed element is refreshed. A value of 0 or below
            // skips the fetch.
            if (userIdTemp > 0) {
                fetchUserInfo(userIdTemp + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loader reads the store on the HandlerUtil thread and then hands the rows to the main
     * thread.
     */
    private void loadLocalMessages() {
        HandlerUtil.postRunnable(new LoadLocalMessagesTask(this));
    }

    /**
     * The dialog is built once and reused. The positive button is rebound on every call, so
     * confirming always blocks the userId passed most recently.
     */
    public void showAddBlackDialog(int userId) {
        if (blackConfirmDialog == null) {
            blackConfirmDialog = new CountdownTextDialog(getActivity());
            blackConfirmDialog.setTitle(ResourceUtils.getString(R.string.iguana_confirm_add_black));
            blackConfirmDialog.setMessage(ResourceUtils.getString(R.string.iguana_add_black_tip));
            blackConfirmDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        blackConfirmDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_ok), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                BlacklistManager.getInstance().blockUser(userId);
            }
        });
        blackConfirmDialog.show();
    }

    @Override
    public void onEvent(EventDispatcher.Event ev) {
        // Events are ignored while the fragment is not active.
        if (!isActive()) return;
        switch (ev.code) {
            case 3301:
            case 3302:
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messages.size(); i++) {
                            final ChatMessage msg = messages.get(i);
                            if (msg != null && msg.userId == (int) ev.payload) {
                                // The flag is toggled rather than set, so each 3301 or 3302 event
                                // must stand for exactly one block or unblock of that user. Only
                                // the first matching row changes. The -210 subscription has no
                                // case here and does nothing.
                                msg.blacklisted = !msg.blacklisted;
                                adapter.moveSelfToTop();
                                break;
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseAdapter2 listAdapter, final View v, int pos) {
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }

        // The row object is captured now, so a later delete removes this row by identity even if
        // positions shift before a menu item is chosen.
        final ChatMessage message = messages.get(pos);
        if (message.type == 2000 || message.userId == 10000 || message.type == 2456) {
            return true;
        }
        ArrayList<ListDialogs.ListDialogItem> items = new ArrayList<>();
        items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_report_complain), false, 0, 0));
        if (message.blacklisted) {
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_to_unblack), false, 0, 1));
        } else {
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_to_black), false, 0, 1));
        }

        items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete), false, 0, 2));
        items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_cancel), false, 0, 3));

        menuDialog = ListDialogs.createListDialogWithoutTitle(getContext(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                switch ((int) id) {
                    case 0:
                        // The report page is opened only for positive user ids.
                        if (message.userId > 0) {
                            Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
                            intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain);
                            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.fullDataPath + message.userId + StringResolver.decode("VRIEWxsTBBNA="));
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        // Unblocking happens at once. Blocking goes through the confirmation
                        // dialog.
                        if (message.blacklisted) {
                            BlacklistManager.getInstance().unblockUser(message.userId);
                        } else {
                            showAddBlackDialog(message.userId);
                        }
                        break;
                    case 2:
                        // The remote conversation delete runs in the background and its outcome is
                        // ignored. The local counter, the stored records and the row are cleared
                        // regardless.
                        V2TIMManager.getConversationManager().deleteConversation(StringFormatter.format(StringResolver.decode("EFMIcUwD="), CommonUtils.appendToString(new StringBuilder(), message.userId, "")), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                        ConfigStore.getInstance().putInt(Strategycentertadvappinfo.requireInstance().getUserId() + StringResolver.decode("EgUPZwcWDm0TBh0==") + message.userId, 0);
                        RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).deleteByGroup(message.userId);
                        synchronized (MessageListLock.class) {
                            messages.remove(message);
                        }
                        adapter.moveSelfToTop();
                        if (adapter.getItems().size() == 0) {
                            emptyView.showWithIcon(R.drawable.iguana_load_no_data, R.string.iguana_no_msg);
                        } else {
                            emptyView.hide();
                        }
                        break;

                }
            }
        });
        menuDialog.show();
        return true;
    }

    @Override
    public void onMessagesReceived(List<V2TIMMessage> messages, boolean fromHistory) {
        // Messages that arrive while the fragment is not resumed are not applied. onResume reloads
        // the list from RecordStore2 instead. fromHistory is not consulted.
        if (!isResumed()) return;
        HandlerUtil.postRunnable(() -> parseIncomingMessages(messages));
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View v, int pos) {
        // Positions index messages directly, so the adapter order must match the list order.
        ChatMessage msg = messages.get(pos);
        if (listener != null) {
            listener.onMessageClick(msg);
        }
    }

    public long adjustDelay(long value) {
        long result = extraDelay + baseDelay + value;
        logDelay(result);
        return result;
    }

    public void logDelay(long delay) {
        String label = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, label);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onPageLeave() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unsubscribe and removeListener in onDestroyView, so events and messages stop
        // reaching the fragment once its view is gone.
        EventDispatcher.getInstance().subscribe(this, 3301, 3302, -210);
        ChatManager.getInstance().addListener(this);
        return inflater.inflate(R.layout.iguana_fragment_room_chat_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.getInstance().unsubscribe(this);
        ChatManager.getInstance().removeListener(this);
        // The menu is dismissed so it does not outlive the view it was shown over.
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the stored rows, replacing whatever is on screen.
        loadLocalMessages();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    public interface OnMessageClickListener {
        void onMessageClick(ChatMessage msg);
    }


    /** Parses messages that arrived for the chat list (see TaskRunnable). */
    public static void triggerParseIncomingMessages(ChatListFragment2 fragment, List<V2TIMMessage> messages) {
        fragment.parseIncomingMessages(messages);
    }
}

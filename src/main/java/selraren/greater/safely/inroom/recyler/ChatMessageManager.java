package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.GiftItem;
import unnamed.GsonUtils;
import unnamed.StringResolver;
import unnamed.MessageRunnable;
import unnamed.UserProfile;

/**
 * The messages of the private chat with one user: it hears that user's new messages while
 * started, sends text, pictures, voice, gifts and check-ins to them, and hands the chat page its
 * history page by page (the messages seen in this process; newest last). The page hears of all
 * of it through its ChatCallback. The two chat pages name some calls differently; both names are
 * here.
 */
public final class ChatMessageManager {

    /** The chat page, as this manager tells it of messages and pages. */
    public interface ChatCallback {
        default UserProfile getUserProfile() {
            return getOppositeUserInfo();
        }

        default UserProfile getOppositeUserInfo() {
            return null;
        }

        default void onMessageReceived(V2TIMMessage message) {
            onSentMessage(message);
        }

        default void onSentMessage(V2TIMMessage message) {
        }

        default void onMessageChanged(int position) {
            onItemChanged(position);
        }

        default void onItemChanged(int position) {
        }

        default void onGiftReceived(GiftItem gift) {
        }

        default void onUserInfoChanged() {
            showLoading();
        }

        default void showLoading() {
        }

        default void onHistoryLoaded(List<V2TIMMessage> messages, int scrollTo) {
        }

        default void onTipMessage(String text, long time) {
            onLatestMessageUpdated(text, time);
        }

        default void onLatestMessageUpdated(String text, long time) {
        }

        default void onPlayAnimation() {
            onInsertComplete();
        }

        default void onInsertComplete() {
        }

        default void onQueryMessageStatus(V2TIMMessage message, int requestId) {
            onSpecialTip(message, requestId);
        }

        default void onSpecialTip(V2TIMMessage message, int action) {
        }

        default void onLoadFinished() {
            onListEmpty();
        }

        default void onListEmpty() {
        }

        default void onFirstPageLoaded() {
            onListRefreshed();
        }

        default void onListRefreshed() {
        }
    }

    /** The message type of a CP check-in, as the chat manager sends it. */
    private static final int TYPE_CHECK_IN = 600;

    private final List<V2TIMMessage> messages = new ArrayList<>();
    private int peerUserId;
    private ChatCallback callback;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            // Only this conversation's own (not group) messages count; this user's own sends come
            // back through their send callback.
            if (message.getGroupID() == null && !message.isSelf()
                    && String.valueOf(peerUserId).equals(message.getUserID())) {
                new MessageRunnable(ChatMessageManager.this, message, 0).run();
            }
        }
    };

    public void setPeerUserId(int userId) {
        peerUserId = userId;
    }

    public void setTargetUserId(int userId) {
        setPeerUserId(userId);
    }

    public void setCallback(ChatCallback callback) {
        this.callback = callback;
    }

    public void registerListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void start() {
        registerListener();
    }

    public void unregisterListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        callback = null;
    }

    public void release() {
        unregisterListener();
    }

    /** The live list of this chat's messages, oldest first. */
    public List<V2TIMMessage> getMessageList() {
        return messages;
    }

    public List<V2TIMMessage> getMessages() {
        return messages;
    }

    private void send(V2TIMMessage message) {
        V2TIMManager.getMessageManager().sendMessage(message, String.valueOf(peerUserId), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        new MessageRunnable(ChatMessageManager.this, sent, 1).run();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onQueryMessageStatus(message, code);
                        }
                    }
                });
    }

    private void sendCustom(int type, Object body) {
        try {
            JSONObject description = new JSONObject();
            description.put(StringResolver.decode("BxgbSw==="), type);
            byte[] data = GsonUtils.toJson(body).getBytes(StandardCharsets.UTF_8);
            send(V2TIMManager.getMessageManager().createCustomMessage(data, description.toString(), null));
        } catch (Exception e) {
            // A body that cannot be written is not sent.
        }
    }

    public void sendTextMessage(UserProfile peer, String text) {
        send(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public void sendText(UserProfile peer, String text) {
        sendTextMessage(peer, text);
    }

    public void sendImage(File file) {
        send(V2TIMManager.getMessageManager().createImageMessage(file.getAbsolutePath()));
    }

    public static void callSendPicture(File file, ChatMessageManager manager) {
        manager.sendImage(file);
    }

    /** A recorded voice message: recordPath is the recording's file. */
    public void sendVoice(int durationSeconds, String recordPath) {
        send(V2TIMManager.getMessageManager().createSoundMessage(recordPath, durationSeconds));
    }

    /** The gift goes as a custom message of the gift's type carrying the gift. */
    public void sendGift(UserProfile peer, GiftItem gift) {
        sendCustom(gift.type, gift);
    }

    /** A CP check-in (the check-in answer) goes as a check-in message carrying it. */
    public void sendCheckIn(Object checkIn) {
        sendCustom(TYPE_CHECK_IN, checkIn);
    }

    public static void callSendClockIn(Object checkIn, ChatMessageManager manager) {
        manager.sendCheckIn(checkIn);
    }

    public void sendClockInTip(Object checkIn) {
        sendCheckIn(checkIn);
    }

    /** After a change of the pair's state the page reloads the other user's profile. */
    public void sendStatusMessage() {
        if (callback != null) {
            callback.onUserInfoChanged();
        }
    }

    public void onCpBound() {
        sendStatusMessage();
    }

    /**
     * Hands the page up to count messages older than those it shows (shown null: the newest
     * page); an empty page ends loading.
     */
    public void loadMoreHistory(int userId, int count, List<?> shown) {
        if (callback == null) {
            return;
        }
        int end = messages.size();
        if (shown != null && !shown.isEmpty()) {
            int first = messages.indexOf(shown.get(0));
            end = first < 0 ? 0 : first;
        }
        int start = Math.max(0, end - count);
        List<V2TIMMessage> page = new ArrayList<>(messages.subList(start, end));
        if (page.isEmpty()) {
            callback.onLoadFinished();
            return;
        }
        callback.onHistoryLoaded(page, page.size() - 1);
        if (shown == null || shown.isEmpty()) {
            callback.onFirstPageLoaded();
        }
    }

    public void loadHistory(int userId, int count, List<?> shown) {
        loadMoreHistory(userId, count, shown);
    }

    /** Hands the page its newest messages again. */
    public void reload(Object unused) {
        loadMoreHistory(peerUserId, 20, null);
    }

    public void dispatchMessage(Object unused) {
        reload(unused);
    }

    public void removeMessage(int position) {
        if (position >= 0 && position < messages.size()) {
            messages.remove(position);
            if (callback != null) {
                callback.onMessageChanged(position);
            }
        }
    }

    /** After following the user: the profile is loaded again and the page refreshed. */
    public void insertFollowTip() {
        sendStatusMessage();
    }

    public void refreshFollow() {
        reload(null);
    }

    public void onUnfollowed() {
        sendStatusMessage();
    }

    public void loadInitialHistory() {
        insertFollowTip();
    }

    public void loadNewerHistory() {
        refreshFollow();
    }

    public void loadOlderHistory() {
        onUnfollowed();
    }

    /** A message of this chat heard from the IM listener joins the list (MessageRunnable kind 0). */
    public static void handlePostedMessage(ChatMessageManager manager, V2TIMMessage message) {
        manager.messages.add(message);
        if (manager.callback != null) {
            manager.callback.onMessageReceived(message);
        }
    }

    /** The send callback's half: a message sent with success joins the list (MessageRunnable's other kind). */
    public static final class SendMessageCallback {
        public static void handlePostedMessage(ChatMessageManager manager, V2TIMMessage sent) {
            manager.messages.add(sent);
            if (manager.callback != null) {
                manager.callback.onMessageReceived(sent);
            }
        }
    }
}

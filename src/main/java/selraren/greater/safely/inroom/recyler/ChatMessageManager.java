package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GiftItem;
import unnamed.GsonUtils;
import unnamed.StringResolver;
import unnamed.MessageRunnable;
import unnamed.ResourceUtils;
import unnamed.UserProfile;

/**
 * The messages of the private chat with one user: it hears that user's new messages while
 * started, sends text, pictures, voice, gifts and check-ins to them, and hands the chat page its
 * history page by page, as the IM holds it (newest last). The page hears of all of it through its
 * ChatCallback: a gift from the user also plays its effect, a message sent becomes the
 * conversation's latest line, and a bond made plays the pair's animation. The two chat pages
 * name some calls differently; both names are here.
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

    /** The message types (the description's type) of a gift and of a CP check-in, as the chat rows read them. */
    private static final int TYPE_GIFT = 201;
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

    /** The gift goes as a gift message carrying the gift. */
    public void sendGift(UserProfile peer, GiftItem gift) {
        sendCustom(TYPE_GIFT, gift);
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

    /** Once the pair is bound the page plays its animation and reloads the other user's profile. */
    public void sendStatusMessage() {
        if (callback != null) {
            callback.onPlayAnimation();
        }
        reloadProfile();
    }

    private void reloadProfile() {
        if (callback != null) {
            callback.onUserInfoChanged();
        }
    }

    public void onCpBound() {
        sendStatusMessage();
    }

    /**
     * Hands the page up to count messages of the chat with userId that the IM holds from before
     * those it shows (shown null or empty: the newest page), oldest first; a page ends loading, an
     * empty one at once.
     */
    public void loadMoreHistory(int userId, int count, List<?> shown) {
        boolean first = shown == null || shown.isEmpty();
        V2TIMMessage oldest = first ? null : (V2TIMMessage) shown.get(0);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(String.valueOf(userId), count, oldest,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> newestFirst) {
                        if (callback == null) {
                            return;
                        }
                        if (newestFirst.isEmpty()) {
                            callback.onLoadFinished();
                            return;
                        }
                        List<V2TIMMessage> page = new ArrayList<>(newestFirst);
                        Collections.reverse(page);
                        if (first) {
                            messages.clear();
                        }
                        messages.addAll(0, page);
                        callback.onHistoryLoaded(page, page.size() - 1);
                        if (first) {
                            callback.onFirstPageLoaded();
                        } else {
                            callback.onLoadFinished();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onLoadFinished();
                        }
                    }
                });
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
        reloadProfile();
    }

    public void refreshFollow() {
        reload(null);
    }

    public void onUnfollowed() {
        reloadProfile();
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

    /**
     * A message of this chat heard from the IM listener joins the list (MessageRunnable kind 0); a
     * gift also plays its effect.
     */
    public static void handlePostedMessage(ChatMessageManager manager, V2TIMMessage message) {
        manager.messages.add(message);
        if (manager.callback != null) {
            manager.callback.onMessageReceived(message);
            if (typeOf(message) == TYPE_GIFT) {
                manager.callback.onGiftReceived(GsonUtils.fromJsonClass(
                        new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), GiftItem.class));
            }
        }
    }

    /** The custom type in a message's description; 0 for other messages. */
    private static int typeOf(V2TIMMessage message) {
        try {
            return message.getCustomElem() == null ? 0
                    : new JSONObject(message.getCustomElem().getDescription()).optInt(StringResolver.decode("BxgbSw==="));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The conversation's latest line for a message of text, picture or voice (as ChatManager words them), else null. */
    private static String latestLine(V2TIMMessage message) {
        if (message.getTextElem() != null) {
            return message.getTextElem().getText();
        } else if (message.getImageElem() != null) {
            return ResourceUtils.getString(sak.ipa.rty.R.string.iguana_msg_pic);
        } else if (message.getSoundElem() != null) {
            return ResourceUtils.getString(sak.ipa.rty.R.string.iguana_msg_voice);
        }
        return null;
    }

    /**
     * The send callback's half: a message sent with success joins the list (MessageRunnable's
     * other kind) and becomes the conversation's latest line.
     */
    public static final class SendMessageCallback {
        public static void handlePostedMessage(ChatMessageManager manager, V2TIMMessage sent) {
            manager.messages.add(sent);
            if (manager.callback != null) {
                manager.callback.onMessageReceived(sent);
                String line = latestLine(sent);
                if (line != null) {
                    manager.callback.onTipMessage(line, System.currentTimeMillis());
                }
            }
        }
    }
}

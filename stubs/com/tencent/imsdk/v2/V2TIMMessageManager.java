// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve.
// Makes messages, keeps the messages sent or stored in this process (each conversation's
// history), and hands each sent message to the V2TIMAdvancedMsgListeners registered in this same
// process. Callbacks run on the main thread, after the call returns.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();
    final Map<String, V2TIMMessage> stored = new LinkedHashMap<>();

    V2TIMMessageManager() {
    }

    public synchronized void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    private static V2TIMMessage create(int elemType, V2TIMElem elem) {
        return new V2TIMMessage(UUID.randomUUID().toString(), elemType, elem);
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * Sends to receiver (one-to-one) or to groupID (a group the user has joined). The message is
     * kept (unless onlineUserOnly), the callback gets it back, then every registered listener
     * receives it.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, final V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String self = im.getLoginUser();
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        if (!toGroup && (receiver == null || receiver.isEmpty())) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver and no group");
            return message.msgID;
        }
        if (toGroup && !im.isJoined(groupID)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
            return message.msgID;
        }
        message.sender = self;
        message.userID = toGroup ? null : receiver;
        message.groupID = toGroup ? groupID : null;
        message.offlinePushInfo = offlinePushInfo;
        message.timestamp = System.currentTimeMillis() / 1000L;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        final List<V2TIMAdvancedMsgListener> receivers;
        synchronized (this) {
            if (!onlineUserOnly) {
                stored.put(message.msgID, message);
            }
            receivers = new ArrayList<>(listeners);
        }
        im.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                for (V2TIMAdvancedMsgListener listener : receivers) {
                    listener.onRecvNewMessage(message);
                }
            }
        });
        return message.msgID;
    }

    /** Keeps a message in the one-to-one conversation with userID, as sent by sender; no one receives it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        message.userID = userID;
        message.groupID = null;
        message.sender = sender;
        message.timestamp = System.currentTimeMillis() / 1000L;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
        synchronized (this) {
            stored.put(message.msgID, message);
        }
        V2TIMManager.getInstance().succeed(callback, message);
        return message.msgID;
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (this) {
            for (String id : messageIDList) {
                V2TIMMessage message = stored.get(id);
                if (message != null) {
                    found.add(message);
                }
            }
        }
        V2TIMManager.getInstance().succeed(callback, found);
    }

    /**
     * Up to count messages of the one-to-one conversation with userID that the IM holds from
     * before lastMsg (null: from the newest on), newest first.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> older = new ArrayList<>();
        synchronized (this) {
            for (V2TIMMessage m : stored.values()) {
                if (m == lastMsg) {
                    break;
                }
                if (m.groupID == null && userID.equals(m.userID) && (lastMsg == null || m.timestamp <= lastMsg.timestamp)) {
                    older.add(0, m);
                }
            }
        }
        V2TIMManager.getInstance().succeed(callback, new ArrayList<>(older.subList(0, Math.min(count, older.size()))));
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (this) {
            stored.remove(message.msgID);
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        V2TIMManager.getInstance().succeed(callback);
    }

    /** Nothing counts unread messages in this process, so there is nothing to clear. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().succeed(callback);
    }

    /** Drops the kept messages of one conversation: "c2c_" + user id, or "group_" + group id. */
    synchronized void deleteConversation(String userID, String groupID) {
        Iterator<V2TIMMessage> it = stored.values().iterator();
        while (it.hasNext()) {
            V2TIMMessage m = it.next();
            if (userID != null ? userID.equals(m.userID) && m.groupID == null : groupID.equals(m.groupID)) {
                it.remove();
            }
        }
    }
}

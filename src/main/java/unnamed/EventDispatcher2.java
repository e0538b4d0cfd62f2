/*
 * Keeps one lazily created dispatcher per process that fans events out to listeners. Each notify
 * method walks the CallbackListener list in order and calls one matching callback with its
 * arguments unchanged. In this class that list changes only through removeListener and
 * promoteListener. Room, session and queue listeners sit in separate lists whose add methods drop
 * null and duplicates. Only the queue list is locked, and notifyQueueChanged calls a copy of it.
 * scheduleDelay adds a fixed backoff and jitter to a delay and logs the total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class EventDispatcher2 {

    /**
     * volatile, so a thread that reads the reference outside the lock in getInstance also sees
     * every write the constructor made.
     */
    public static volatile EventDispatcher2 instance;
    /**
     * Not locked. A callback that calls removeListener or promoteListener during a notify loop
     * changes this ArrayList mid-iteration, and the iterator then throws
     * ConcurrentModificationException.
     */
    public final ArrayList<CallbackListener> listeners = new ArrayList<>();
    /**
     * Kept free of null and duplicate entries by addRoomListener.
     */
    public final ArrayList<Destroyable> roomListeners;
    /**
     * Kept free of null and duplicate entries by addSessionListener.
     */
    public final ArrayList<SessionListener> sessionListeners;
    /**
     * Every access in this class locks this list itself, including the copy taken in
     * notifyQueueChanged.
     */
    public final ArrayList<QueueListener> queueListeners;
    /**
     * Starts at 300 and is added to every scheduleDelay input.
     */
    public transient long backoffMillis;
    /**
     * Starts at 400, so with both defaults scheduleDelay adds 700 ms.
     */
    public transient long jitterMillis;

    static {
        StringResolver.decode("OgYeTwcRMWUgGxYeJB1LBwQlRwEEGAcCAw===");
        instance = null;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private EventDispatcher2() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.roomListeners = new ArrayList<>();
        this.sessionListeners = new ArrayList<>();
        this.queueListeners = new ArrayList<>();
        this.backoffMillis = 300L;
        this.jitterMillis = 400L;
    }


    public static EventDispatcher2 getInstance() {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex. Every public method in this class repeats
        // this step first.
        SelsaVex.SelsaVex &= 0xe;
        // The first check avoids the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (EventDispatcher2.instance == null) {
            synchronized (EventDispatcher2.class) {
                if (EventDispatcher2.instance == null) {
                    EventDispatcher2.instance = new EventDispatcher2();
                }
            }
        }
        return EventDispatcher2.instance;
    }

    /**
     * With the defaults, a delay of 1000 returns 400 + 300 + 1000 = 1700 and logs 1700. There is
     * no overflow check, so a delay near Long.MAX_VALUE wraps to a negative total.
     */
    public long scheduleDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.jitterMillis + this.backoffMillis + delay;
        this.logDelay(total);
        return total;
    }

    /**
     * Compares with equals and removes only the first match; a listener not in the list leaves it
     * unchanged.
     */
    public void removeListener(CallbackListener callbackListener) {
        SelsaVex.SelsaVex &= 0xe;
        listeners.remove(callbackListener);
    }

    public void notifyConnectFailed() {
        SelsaVex.SelsaVex &= 0xe;
        // The string is resolved once per call and shared by every non-null listener.
        String v = ResourceUtils.getString(R.string.iguana_connect_failed);
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onStringNotice(v);
            }
        }
    }

    /**
     * Calls onErrorMessage on every entry with no null check. A null entry throws
     * NullPointerException, and the listeners after it are skipped.
     */
    public void notifyAccountChanged(String message) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onErrorMessage(message);
        }
    }

    /**
     * Hands the same JSONObject, not a copy, to each onExtraPayload, so a listener that changes it
     * affects the listeners after it.
     */
    public void notifyBadge(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onExtraPayload(payload);
        }
    }

    /**
     * Forwards to onMetaPayload on every entry without a null check.
     */
    public void notifyEnterRoomSuccess2(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onMetaPayload(payload);
        }
    }

    /**
     * Forwards to onSummaryPayload on every entry without a null check.
     */
    public void notifyEnterRoomSuccess(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onSummaryPayload(payload);
        }
    }

    /**
     * slot, user and seat reach onRecordSlotted in the order received.
     */
    public void notifyRoomMember(int slot, GiftUser giftUser, int seat) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onRecordSlotted(slot, giftUser, seat);
        }
    }

    /**
     * Skips null entries and passes the two ints and the string to onNumberedMessage in the same
     * order.
     */
    public void notifyDoCommand(int i, int userId, String seat) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onNumberedMessage(i, userId, seat);
            }
        }
    }

    public void notifyForceExit(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onReplyPayload(payload);
        }
    }

    public void notifyTransfer(TimeSource2 timeSource2, GiftUser giftUser, GiftUser otherUser) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onTypedRecordPair(timeSource2, giftUser, otherUser);
            }
        }
    }

    /**
     * Forwards all five arguments to onPairedRecordUpdate for each non-null entry.
     */
    public void notifyTrade(String string, GiftUser giftUser, GiftUser otherUser, int batch, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onPairedRecordUpdate(string, giftUser, otherUser, batch, payload);
            }
        }
    }

    public void notifyProgress(int i, int userId) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onPairedStatus(i, userId);
            }
        }
    }

    /**
     * Takes the payload first and the int second, the opposite order to notifyReaction.
     */
    public void notifyResult(JSONObject payload, int userId) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onResponseWithStatus(payload, userId);
        }
    }

    /**
     * The int comes before the payload here, unlike notifyResult.
     */
    public void notifyReaction(int userId, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onKeyedPayload(userId, payload);
        }
    }

    public void notifyPropertyChanged(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onSyncPayload(payload);
        }
    }

    public void notifyUserAction(UserInfo userInfo) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onStateChanged(userInfo);
            }
        }
    }

    public void notifyGiftUser(GiftUser giftUser) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onGiftUserChanged(giftUser);
            }
        }
    }

    public void notifyShortMessage(int type, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onShortMessagePayload(type, payload);
            }
        }
    }

    /**
     * No null check, so a null entry throws before the later listeners run.
     */
    public void notifyLevel(int flag) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onFlagReceived(flag);
        }
    }

    public void notifyHint(String message) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onTextNotice(message);
            }
        }
    }

    public void notifyCount(int scope, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onCodedPayload(scope, payload);
        }
    }

    /**
     * The list is passed as is, not copied, so every listener sees the same instance.
     */
    public void notifyGroupUpdate(List<GiftUser> list, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onRecordListWithMeta(list, payload);
            }
        }
    }

    public void notifyContactsUpdated(List<IndexedItem> list) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onListReceived(list);
            }
        }
    }

    /**
     * All four values go to onRecordPositioned in the order received.
     */
    public void notifyFrame(int i, GiftUser giftUser, int i2, int i3) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onRecordPositioned(i, giftUser, i2, i3);
            }
        }
    }

    public void notifyStatusChanged(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onRequestPayload(payload);
            }
        }
    }

    /**
     * Takes the same arguments as notifyCardMoved, but calls onRecordIndexed and does not skip
     * null entries.
     */
    public void notifyMove(GiftUser giftUser, int fromSeat, int toSeat) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onRecordIndexed(giftUser, fromSeat, toSeat);
        }
    }

    public void notifyRoomInfo(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onStatusPayload(payload);
            }
        }
    }

    public void notifyBatch(List<GiftUser> list, int version) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onBatchReceived(list, version);
            }
        }
    }

    /**
     * Forwards the string unchanged to onTokenReceived on every entry.
     */
    public void notifyTextChanged(String accessToken) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onTokenReceived(accessToken);
        }
    }

    public void notifyRecord(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onHeaderPayload(payload);
        }
    }

    public void notifyAlert(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onAlertPayload(payload);
            }
        }
    }

    public void notifyMessage(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onDetailPayload(payload);
        }
    }

    /**
     * Forwards the int to onCountReceived for each non-null entry.
     */
    public void notifySeatChanged(int userId) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onCountReceived(userId);
            }
        }
    }

    public void notifyCardMoved(GiftUser giftUser, int fromSeat, int toSeat) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onRecordRanged(giftUser, fromSeat, toSeat);
            }
        }
    }

    /**
     * Takes the same two ints as notifyProgress, but calls onPairedCount and has no null check.
     */
    public void notifyRange(int i, int userId) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onPairedCount(i, userId);
        }
    }

    /**
     * Passes key, user and message to onNamedRecordUpdate in that order.
     */
    public void notifyChat(String key, GiftUser giftUser, String message) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onNamedRecordUpdate(key, giftUser, message);
        }
    }

    public void notifyLabel(String label) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onLabelReceived(label);
            }
        }
    }

    public void notifyEvent(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onEventPayload(payload);
        }
    }

    public void notifyNotice(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onDataPayload(payload);
        }
    }

    public void notifyPresence(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onConfigPayload(payload);
        }
    }

    public void notifyGift(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onResultPayload(payload);
            }
        }
    }

    public void notifyConfig(JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onFooterPayload(payload);
            }
        }
    }

    public void notifyAction(int action, JSONObject payload) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onActionPayload(action, payload);
            }
        }
    }

    public void notifyVolume(int volume) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onVolumeChanged(volume);
            }
        }
    }

    /**
     * The boolean is passed straight through. The loop returns nothing and ignores what listeners
     * do, but an exception from one stops the rest.
     */
    public void notifyError(int errorCode, String errorMessage, boolean result) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            if (callbackListener != null) {
                callbackListener.onErrorReceived(errorCode, errorMessage, result);
            }
        }
    }

    /**
     * list, count and type are forwarded as given, with no check of the list's size or nullness.
     */
    public void notifyListUpdate(List<SeatConfig> list, int count, String type) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onItemListPaged(list, count, type);
        }
    }

    public void notifyInventory(List<IndexedItem> list) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onListUpdated(list);
        }
    }

    public void notifyPlayerState(GiftUser giftUser, RecordDetails extra) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onRecordWithExtra(giftUser, extra);
        }
    }

    public void notifyTags(List<MagicInfo> list) {
        SelsaVex.SelsaVex &= 0xe;
        for (CallbackListener callbackListener : listeners) {
            callbackListener.onItemListLoaded(list);
        }
    }

    /**
     * Removing before adding moves an existing entry to the end, so it is notified last, and
     * appends a new one. Repeated calls keep a single entry per listener, and null is ignored.
     */
    public void promoteListener(CallbackListener callbackListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (callbackListener == null) {
            return;
        }
        listeners.remove(callbackListener);
        listeners.add(callbackListener);
    }

    public void addRoomListener(Destroyable destroyable) {
        SelsaVex.SelsaVex &= 0xe;
        // The contains check makes repeated adds harmless. Unlike the queue methods, this takes no
        // lock.
        if (destroyable != null && !this.roomListeners.contains(destroyable)) {
            this.roomListeners.add(destroyable);
        }
    }

    public void removeRoomListener(Destroyable destroyable) {
        SelsaVex.SelsaVex &= 0xe;
        // Null is ignored; otherwise the first equal entry is removed.
        if (destroyable != null) {
            this.roomListeners.remove(destroyable);
        }
    }

    public void addSessionListener(SessionListener sessionListener) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds only a non-null listener that is not already present.
        if (sessionListener != null && !this.sessionListeners.contains(sessionListener)) {
            this.sessionListeners.add(sessionListener);
        }
    }

    public void removeSessionListener(SessionListener sessionListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (sessionListener != null) {
            this.sessionListeners.remove(sessionListener);
        }
    }

    public void addQueueListener(QueueListener queueListener) {
        SelsaVex.SelsaVex &= 0xe;
        // Uses the same monitor as notifyQueueChanged, so an add never overlaps the copy taken
        // there.
        synchronized (queueListeners) {
            if (queueListener != null && !this.queueListeners.contains(queueListener)) {
                this.queueListeners.add(queueListener);
            }
        }
    }

    public void removeQueueListener(QueueListener queueListener) {
        SelsaVex.SelsaVex &= 0xe;
        synchronized (queueListeners) {
            if (queueListener != null) {
                this.queueListeners.remove(queueListener);
            }
        }
    }

    public void notifyQueueChanged(int status, int queueSize, List<TimedRecord2> list1, List<TimedRecord2> list2, String data) {
        SelsaVex.SelsaVex &= 0xe;
        List<QueueListener> snapshot;
        // The copy is taken under the lock and the listeners are called outside it. A listener can
        // therefore add or remove queue listeners during onRoundUpdate without
        // ConcurrentModificationException, and such changes take effect on the next call.
        synchronized (queueListeners) {
            snapshot = new ArrayList<>(queueListeners);
        }
        for (QueueListener queueListener : snapshot) {
            // Entries are not null-checked here; addQueueListener refuses null.
            queueListener.onRoundUpdate(status, queueSize, list1, list2, data);
        }
    }

    /**
     * Called by scheduleDelay with the computed total.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }
}

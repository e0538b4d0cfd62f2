/*
 * Routes room and playback updates to the attached ChatRoomView as Message codes on a Handler
 * bound to the main Looper, so every view call runs on the main thread whichever thread sends it.
 * A view is attached by posting code 100 with the view as obj. While no view is stored, the
 * handler drops every other code. Codes 101 and 102 detach the view and clear the queue, and 103
 * to 108 push progress, BGM state, video size, seats, config and lyric. The static setters store a
 * value and forward it to AudioServiceClient, so they hold process-wide state that every instance
 * shares.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selraren.greater.safely.App;
import selraren.greater.safely.analyzing.CountWatcher;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ChatMagicManager extends ChatPresenter<ChatRoomView> implements Destroyable {

    /**
     * Static and shared by all instances; setMaxCount stores it and forwards it to
     * setKtvHumanVolume.
     */
    public static int maxCount = 100;

    /**
     * Running sum that addSessionTotal grows and sends as the pitch; nothing in this class resets
     * it.
     */
    public static int sessionTotal;

    /**
     * The constructor calls setDefaultCount with this value, so each new instance re-sends the
     * last music volume that was set.
     */
    public static int defaultCount = 45;

    /**
     * Starts at -1 until setSelectedId stores an id and sends it as the reverb type.
     */
    public static int selectedId = -1;

    /**
     * Passed to the view inside an unmodifiable wrapper, which still reflects later changes to
     * this list.
     */
    private final ArrayList<Seat> userList = new ArrayList<>();

    /**
     * Items keyed by id; the constructor seeds id 0, and destroy clears all of them.
     */
    private final SparseArray<MagicItem> magicItems = new SparseArray<>();

    private final MagicHandler handler;

    /**
     * Its callback goes to handleCount; destroy stops it.
     */
    private final CountWatcher blockComponent;

    public final MagicConfig config;

    private final HashMap cache;

    /**
     * onVideoInfo sets these two fields, and the handler reads them when code 105 is delivered, so
     * the view gets the latest values.
     */
    private int videoWidth = 0;

    private int videoHeight = 0;

    /**
     * Only handleMessage reads or writes this, always on the main thread; null means no view is
     * attached.
     */
    private ChatRoomView chatView;

    public ChatMagicManager() {
        blockComponent = new CountWatcher(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String roomId, Integer count) {
                SelsaVex.SelsaVex &= 0xe;
                return handleCount(roomId, count);
            }
        });
        cache = new HashMap();
        // Binding to the main Looper makes handleMessage run on the main thread even when messages
        // are posted from elsewhere.
        handler = new MagicHandler(Looper.getMainLooper());
        // Registers for room events; destroy removes the listener again.
        EventDispatcher2.getInstance().addRoomListener(this);
        config = new MagicConfig();
        // Adding 0 leaves the total unchanged but re-sends the current pitch to the audio service.
        addSessionTotal(0);
        setDefaultCount(defaultCount);
        // Seeds entry 0 with a 300 duration and a localized name, so getMagicItem(0) returns it
        // before any other items exist.
        MagicItem e = new MagicItem();
        e.id = 0;
        e.duration = 300;
        e.name = ResourceUtils.getString(R.string.iguana_no_bgm_sing);
        magicItems.put(0, e);
    }

    @Override
    public void onReady() {
        SelsaVex.SelsaVex &= 0xe;
        // Code 101 takes the same path as 102: it detaches the current view and drops every queued
        // message.
        Message.obtain(handler, 101).sendToTarget();
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onEnd() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public boolean isEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    @Override
    public void setBgmEnabled(boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        // The boolean is boxed into obj, and case 104 unboxes it.
        Message.obtain(handler, 104, enabled).sendToTarget();
    }

    public void onCountUpdate(int allCount, TimeSource2 timeSource) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onRoomInfo(RoomInfo3 roomState) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onConfigChanged(int pid, ConfigData robbery, int index) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onVideoInfo(VideoInfo video) {
        SelsaVex.SelsaVex &= 0xe;
        videoWidth = video.getDislikes();
        videoHeight = video.getLikes();
        // postMessage skips the send if a 105 is already queued; since the handler reads the
        // fields on delivery, one message carries the newest size.
        postMessage(105, 0);
    }

    /**
     * Turns message codes into view calls; code 100 stores the target view that all other codes
     * depend on.
     */
    public final class MagicHandler extends Handler {

        public transient long baseDelay = 300L;

        public transient long extraDelay = 400L;

        public MagicHandler(Looper looper) {
            super(looper);
        }

        public long adjustTime(long rawTimeMillis) {
            SelsaVex.SelsaVex &= 0xe;
            // With the defaults, raw 1000 gives 400 + 300 + 1000 = 1700.
            long adjustedTime = extraDelay + baseDelay + rawTimeMillis;
            logTime(adjustedTime);
            return adjustedTime;
        }

        public void logTime(long adjustedTime) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedTime, s);
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            super.handleMessage(msg);
            try {
                int what = msg.what;
                if (100 == what) {
                    // The view is stored before the null check below, so an attach works even when
                    // no view is present yet.
                    chatView = (ChatRoomView) msg.obj;
                }
                // With no view attached, every other code is discarded, not deferred.
                if (chatView == null) {
                    return;
                }
                switch (what) {
                    case 100:
                        chatView.onAttach();
                        // Passes a clone, so the view never holds the manager's own config
                        // instance.
                        chatView.updateConfig(config.copy());
                        chatView.updateSeats(Collections.unmodifiableList(userList), null);
                        break;
                    case 101:
                    case 102:
                        chatView.onDetach();
                        chatView = null;
                        // Clearing the queue drops updates meant for the old view; a later code
                        // 100 is needed to attach again.
                        removeCallbacksAndMessages(null);
                        break;
                    case 103:
                        chatView.updateProgress(msg.arg1);
                        break;
                    case 104:
                        chatView.setBgmEnabled((Boolean) msg.obj);
                        break;
                    case 105:
                        chatView.updateVideoSize(videoWidth, videoHeight);
                        break;
                    case 106:
                        chatView.updateSeats(Collections.unmodifiableList(userList), null);
                        break;
                    case 107:
                        chatView.updateConfig(config.copy());
                        break;
                    case 108:
                        // Uses obj as the lyric text and arg2 as its second value; a null obj
                        // throws and is caught below.
                        chatView.updateLyric(msg.obj.toString(), msg.arg2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from a view call is printed, and that update is lost.
                e.printStackTrace();
            }
        }

    }

    public MagicViewHolder createViewController(ChatContext chatContext, FrameLayout frameLayout) {
        SelsaVex.SelsaVex &= 0xe;
        MagicViewController c = new MagicViewController(chatContext, frameLayout, null, this);
        // The attach happens on a later main-loop turn through code 100, not during this call.
        attachView(c);
        return c;
    }

    @Override
    public void onProgressChanged(int time) {
        SelsaVex.SelsaVex &= 0xe;
        // Each call posts its own message; unlike postMessage, repeated progress updates are not
        // merged.
        Message msg = Message.obtain(handler, 103);
        msg.arg1 = time;
        msg.sendToTarget();
    }

    @Override
    public void destroy() {
        SelsaVex.SelsaVex &= 0xe;
        blockComponent.stop();
        EventDispatcher2.getInstance().removeRoomListener(this);
        // The queue is cleared before the detach message is posted, so the clear cannot remove
        // that message.
        handler.removeCallbacksAndMessages(null);
        try {
            userList.clear();
            magicItems.clear();
            cache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message e = Message.obtain(handler, 102);
        // The detach runs 100 ms later on the main thread and calls onDetach on whatever view is
        // attached by then.
        handler.sendMessageDelayed(e, 100);
        config.getMaxCount();
        App.requireInstance().getUserId();
    }

    @Override
    public int getColumnCount() {
        SelsaVex.SelsaVex &= 0xe;
        return 3;
    }

    @Override
    public int getDefaultTab() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    public void postMessage(int what, long after) {
        SelsaVex.SelsaVex &= 0xe;
        // Merges bursts: if three calls with the same code arrive before the first is delivered,
        // only one message is queued.
        if (!handler.hasMessages(what)) {
            Message msg = Message.obtain(handler, what);
            handler.sendMessageDelayed(msg, after);
        }
    }

    public void attachView(ChatRoomView view) {
        SelsaVex.SelsaVex &= 0xe;
        Message.obtain(handler, 100, view).sendToTarget();
    }

    public MagicItem getMagicItem(int itemId) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // SparseArray.get returns null for an id that was never put.
            return magicItems.get(itemId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Seat> getSeatList() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns the live list, not a copy; the view sees its contents on the next seat update.
        return userList;
    }

    public static void setMaxCount(int maxCount) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMagicManager.maxCount = maxCount;
        AudioServiceClient.getInstance().setKtvHumanVolume(ChatMagicManager.maxCount);
    }

    public static void setDefaultCount(int defaultCount) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMagicManager.defaultCount = defaultCount;
        // While the room is muted, the value is stored but not sent, and the next call made while
        // unmuted sends it.
        if (RoomController.getInstance().muted) {
        } else {
            AudioServiceClient.getInstance().setKtvMusicVolume(ChatMagicManager.defaultCount);
        }
    }

    public static void addSessionTotal(int score) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMagicManager.sessionTotal += score;
        AudioServiceClient.getInstance().setKtvPitch(sessionTotal);
    }

    public static void setSelectedId(int selectedId) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMagicManager.selectedId = selectedId;
        AudioServiceClient.getInstance().setReverbType(ChatMagicManager.selectedId);
    }

    /**
     * copy and clone both end in Object.clone, which gives a shallow field-by-field copy.
     */
    public static final class MagicConfig implements Cloneable {

        public transient long baseDelay = 300L;

        public transient long extraDelay = 400L;

        public long adjustTime(long rawTimeMillis) {
            SelsaVex.SelsaVex &= 0xe;
            long adjustedTime = extraDelay + baseDelay + rawTimeMillis;
            logTime(adjustedTime);
            return adjustedTime;
        }

        public void logTime(long adjustedTime) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedTime, s);
        }

        public MagicConfig copy() throws CloneNotSupportedException {
            SelsaVex.SelsaVex &= 0xe;
            return (MagicConfig) super.clone();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            SelsaVex.SelsaVex &= 0xe;
            return copy();
        }

        public int getMaxCount() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        /**
         * Builds a new profile with uid 0 on each call.
         */
        public UserProfile getDefaultItem() {
            SelsaVex.SelsaVex &= 0xe;
            UserProfile item = new UserProfile();
            item.setUid(0);
            return item;
        }

        public boolean isAutoPlay() {
            SelsaVex.SelsaVex &= 0xe;
            return false;
        }
    }

    private transient long baseDelay = 300;
    private transient long extraDelay = 400;

    private Unit handleCount(String roomId, Integer count) {
        SelsaVex.SelsaVex &= 0xe;
        // A null or nonzero count takes the first branch; the callback gets null as its Unit
        // result either way.
        if (count == null || count != 0) {

        } else if (App.requireInstance().getUserId() == config.getMaxCount()) {

        }
        return null;
    }

    public long adjustTime(long rawTimeMillis) {
        SelsaVex.SelsaVex &= 0xe;
        // Same sum as in the handler: 400 + 300 plus the raw time.
        long adjustedTime = extraDelay + baseDelay + rawTimeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }

    public void logTime(long adjustedTime) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new java.lang.StringBuilder(), adjustedTime, StringResolver.decode("OiY+bycx="));
    }

}

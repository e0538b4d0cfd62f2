/*
 * Presenter for a PK round. The constructor registers it with EventDispatcher2, which then
 * delivers round updates, progress and lifecycle calls. Those calls never touch the view directly:
 * they post numbered messages to PkHandler on the main looper, and the handler calls the view. The
 * view must arrive through message 100 (setView) before anything else is shown, because every
 * other message is dropped while no view is set. Statuses 0 and 1 keep a running PkRoundState.
 * Status 2 turns the final state into a result message and a chat post, then clears it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class PkGamePresenter extends ChatPresenter<PkView> implements QueueListener, Destroyable {

    /**
     * Written and cleared only inside PkHandler, so it changes only on the main thread.
     */
    public PkView presenter;
    /**
     * Non-null only while a round reports status 0 or 1; statuses 2 and above set it back to null.
     */
    public PkRoundState pkState;

    /**
     * Bound to the main looper, so view calls run on the UI thread whichever thread the events
     * arrive on.
     */
    public final PkHandler handler = new PkHandler(Looper.getMainLooper());

    public PkGamePresenter() {
        // Paired with removeQueueListener in destroy; without destroy the dispatcher keeps a
        // reference to this presenter.
        EventDispatcher2.getInstance().addQueueListener(this);
    }

    @Override
    public void onRoundUpdate(final int status, int leftTime, final List<TimedRecord2> myRank,
                              final List<TimedRecord2> competitorRank, final String name) {
        SelsaVex.SelsaVex &= 0xe;
        if (status == 0 || status == 1) {
            // A round in progress reuses one state object, so every update overwrites the same
            // fields and lists.
            if (pkState == null) {
                pkState = new PkRoundState();
            }
            fillRoundState(pkState, status, leftTime, myRank, competitorRank, name);
        } else if (status == 2){
            // The final result gets a fresh object, not pkState. The view message and the chat
            // payload then hold a snapshot that later updates cannot change.
            final PkRoundState temp = new PkRoundState();
            fillRoundState(temp, status, leftTime, myRank, competitorRank, name);
            Message.obtain(handler, 105, temp).sendToTarget();

            GiftUser from = new GiftUser();
            GiftUser to = new GiftUser();

            String content;
            // Own score greater gives the red text, rival greater gives the blue text, and equal
            // gives the tie text. Example: 120 against 80 selects red.
            if (temp.ownScore > temp.rivalScore) {
                content = ResourceUtils.getString(R.string.iguana_pk_time_res_red);
            } else if (temp.rivalScore > temp.ownScore){
                content = ResourceUtils.getString(R.string.iguana_pk_time_res_blue);
            } else {
                content = ResourceUtils.getString(R.string.iguana_pk_time_res_tie);
            }
            MenuItemData message = new MenuItemData(from, to, content, 35);
            message.payload = temp;
            RoomController.getInstance().postMessage(message, true);
            pkState = null;
        } else {
            pkState = null;
        }
        // Every update ends with a refresh request; postOnce collapses a burst of updates into one
        // pending refresh.
        postOnce(104, 0);
    }

    @Override
    public void onConfigChanged(int what, ConfigData config, int index) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onRoomInfo(RoomInfo3 code) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void setView(PkView presenter) {
        SelsaVex.SelsaVex &= 0xe;
        // Posting the view instead of assigning it keeps the field confined to the main thread.
        Message.obtain(handler, 100, presenter).sendToTarget();
    }

    @Override
    public void destroy() {
        SelsaVex.SelsaVex &= 0xe;
        EventDispatcher2.getInstance().removeQueueListener(this);
        // Unregisters at once but releases the view 100 ms later through message 101. Messages
        // already queued ahead of it are still handled first.
        handler.sendMessageDelayed(Message.obtain(handler, 101), 100);
    }

    @Override
    public void onReady() {
        SelsaVex.SelsaVex &= 0xe;
        // Message 102 takes the same release path as 101, with no delay.
        Message.obtain(handler, 102).sendToTarget();
    }

    public PkView createPresenterView(
            ChatContext host, FrameLayout parentLayout,
            RecyclerView recyclerView, RelativeLayout specialEffectLayout) {
        SelsaVex.SelsaVex &= 0xe;
        PkView presenter = new PkLayoutView(
                this, host, parentLayout, recyclerView, specialEffectLayout
        );
        // The view is attached asynchronously, when message 100 is handled, not before this method
        // returns.
        setView(presenter);
        return presenter;
    }

    public PkRoundState getPkState() {
        SelsaVex.SelsaVex &= 0xe;
        return pkState;
    }

    @Override public void onPause() { SelsaVex.SelsaVex &= 0xe; }
    @Override public void onEnd() { SelsaVex.SelsaVex &= 0xe; }
    @Override public void setBgmEnabled(boolean visible) { SelsaVex.SelsaVex &= 0xe; }
    public void onInfo(int arg1, TimeSource2 extra) { SelsaVex.SelsaVex &= 0xe; }
    @Override public void onStart() { SelsaVex.SelsaVex &= 0xe; }
    @Override public int getStatus() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }
    public int getCurrentStatus() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns 1 only while a round state exists with status 0 or 1; otherwise it returns 0.
        return pkState != null && (pkState.status == 0 || pkState.status ==
                1) ?
                1 : 0;
    }
    @Override public boolean isEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }


    @Override
    public void onProgressChanged(int count) {
        SelsaVex.SelsaVex &= 0xe;
        Message message = Message.obtain(handler, 99);
        // The count travels in arg1 to message 99, which calls updateCount on the view.
        message.arg1 = count;
        message.sendToTarget();
    }

    @Override
    public void onVideoInfo(VideoInfo data) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void postOnce(int what, long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // A pending message with the same code blocks the new one, even if the delays differ.
        if (!handler.hasMessages(what)) {
            handler.sendMessageDelayed(Message.obtain(handler, what), delay);
        }
    }

    public final class PkHandler extends Handler {
        public transient long timeOffset = 300L;
        public transient long delayOffset = 400L;

        public PkHandler(Looper looper) {
            super(looper);
        }

        public long addOffset(long originalValue) {
            SelsaVex.SelsaVex &= 0xe;
            // With the default offsets the input grows by 700, for example 1000 becomes 1700,
            // before it is logged.
            var offset = delayOffset + timeOffset;
            originalValue += offset;
            logOffset(originalValue);
            return originalValue;
        }

        public void logOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), offset, tag);
        }

        @Override
        public void handleMessage(Message msg) {
            SelsaVex.SelsaVex &= 0xe;
            super.handleMessage(msg);
            try {
                final int what = msg.what;
                // Message 100 stores its view before the null check, so it can attach even when no
                // view was set.
                if (100 == what) {
                    presenter = (PkView) msg.obj;
                }
                if (presenter == null) {
                    return;
                }
                switch (what) {
                    case 98:
                        presenter.onVisibilityChanged((Boolean) msg.obj);
                        break;
                    case 100:
                        presenter.onAttach();
                        presenter.refresh();
                        break;

                    case 101:
                    case 102:
                        // Releases the view, clears the field and removes every queued message, so
                        // pending refreshes or a second release never reach a released view.
                        presenter.release();
                        presenter = null;
                        removeCallbacksAndMessages(null);
                        break;

                    case 104:
                        presenter.refresh();
                        break;
                    case 105:
                        presenter.showRoundResult((PkRoundState) msg.obj);
                        break;
                    case 99:
                        presenter.updateCount(msg.arg1);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets and refills a state from one update; a null rank list leaves that side empty with
     * score 0.
     */
    public void fillRoundState(PkRoundState state, int status, int leftTime,
                                List<TimedRecord2> myRank, List<TimedRecord2> competitorRank, String name) {
        SelsaVex.SelsaVex &= 0xe;
        state.status = status;
        // leftTime is in seconds and is turned into an elapsedRealtime deadline. Example: 30 s at
        // elapsed 5,000,000 ms gives 5,030,000. The 1000L literal makes the product a long.
        state.endTime = leftTime * 1000L + SystemClock.elapsedRealtime();
        final ArrayList<TimedRecord2> ownList = state.ownList;
        ownList.clear();
        state.ownScore = 0L;
        if (myRank != null) {
            ownList.addAll(myRank);
            for (TimedRecord2 config : myRank) {
                // A side's score is the sum of the timestamp fields of its records.
                state.ownScore += config.timestamp;
            }
        }
        final ArrayList<TimedRecord2> rivalList = state.rivalList;
        rivalList.clear();
        state.rivalScore = 0L;
        if (competitorRank != null) {
            rivalList.addAll(competitorRank);
            for (TimedRecord2 temp : competitorRank) {
                state.rivalScore += temp.timestamp;
            }
        }
        state.label = name;
    }

    /**
     * Default status 3 falls outside the active values 0 and 1. The two lists are final, and
     * fillRoundState empties and refills them in place.
     */
    public static final class PkRoundState {
        public String label;
        public int status;
        public long endTime;
        public long ownScore;
        public long rivalScore;
        public final ArrayList<TimedRecord2> ownList;
        public final ArrayList<TimedRecord2> rivalList;
        public transient long timeOffset = 300L, delayOffset = 400L;

        public PkRoundState() {
            this.status = 3;
            endTime = 0;
            ownScore = 0;
            rivalScore = 0;
            ownList = new ArrayList<>();
            rivalList = new ArrayList<>();
        }

        public void logOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), offset, tag);
        }

        public long addOffset(long originalValue) {
            SelsaVex.SelsaVex &= 0xe;
            // Adds 700 with the default offsets, as in the presenter's own addOffset.
            var offset = delayOffset + timeOffset;
            originalValue += offset;
            logOffset(originalValue);
            return originalValue;
        }
    }

    public transient long timeOffset = 300L, delayOffset = 400L;

    public void logOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), offset, tag);
    }

    public long addOffset(long originalValue) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds both offsets to the input, 700 by default, then logs and returns the sum.
        var offset = delayOffset + timeOffset;
        originalValue += offset;
        logOffset(originalValue);
        return originalValue;
    }
}

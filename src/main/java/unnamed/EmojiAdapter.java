package unnamed;

import java.util.ArrayDeque;
import java.util.List;

import selraren.greater.presponse.documents.headed.HeartbeatGameResult;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

/**
 * Shows the heartbeat game's results in the room, one at a time: each result first plays its
 * animation (HeartbeatPlayDialog); when the animation ends its card (HeartbeatShareDialog) opens,
 * and the next result follows once that card is dismissed. Closing the animation skips its card
 * (guess). Results that arrive while the room screen is gone are dropped.
 */
public final class EmojiAdapter {
    private final EmojiviewmodelActivity activity;
    private final ArrayDeque<HeartbeatGameResult> pending = new ArrayDeque<>();
    private HeartbeatShareDialog showing;
    private HeartbeatPlayDialog playing;

    public EmojiAdapter(EmojiviewmodelActivity activity) {
        this.activity = activity;
    }

    /** Queues the results; a null or empty list adds nothing. */
    public void setItems(List<HeartbeatGameResult> results) {
        if (results != null) {
            for (HeartbeatGameResult result : results) {
                if (result != null) {
                    pending.add(result);
                }
            }
        }
        showNext();
    }

    private void showNext() {
        if (showing != null || playing != null || pending.isEmpty()) {
            return;
        }
        if (!activity.isActive()) {
            pending.clear();
            return;
        }
        HeartbeatGameResult result = pending.poll();
        playing = HeartbeatPlayDialog.Companion.create(result, dialog -> {
            playing = null;
            showNext();
        }, dialog -> {
            playing = null;
            showCard(result);
        });
        playing.show(activity.getSupportFragmentManager(), HeartbeatPlayDialog.class.getName());
    }

    private void showCard(HeartbeatGameResult result) {
        if (!activity.isActive()) {
            pending.clear();
            return;
        }
        showing = HeartbeatShareDialog.Companion.newInstance(result);
        showing.setDismissListener(() -> {
            showing = null;
            showNext();
        });
        showing.show(activity.getSupportFragmentManager(), HeartbeatShareDialog.class.getName());
    }

    /** Drops the queued results and closes the one shown. */
    public void release() {
        pending.clear();
        if (playing != null) {
            HeartbeatPlayDialog dialog = playing;
            playing = null;
            dialog.setDismissListener5(null);
            dialog.setCancelListener(null);
            dialog.dismissAllowingStateLoss();
        }
        if (showing != null) {
            HeartbeatShareDialog dialog = showing;
            showing = null;
            dialog.setDismissListener(null);
            dialog.dismissAllowingStateLoss();
        }
    }
}

package unnamed;

import java.util.ArrayDeque;
import java.util.List;

import selraren.greater.presponse.documents.headed.Ocmovegroupfileresult;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;

/**
 * Shows the heartbeat game's results in the room, one result dialog at a time: the next opens when
 * the one before it is dismissed. Results that arrive while the room screen is gone are dropped.
 */
public final class EmojiAdapter {
    private final EmojiviewmodelActivity activity;
    private final ArrayDeque<Ocmovegroupfileresult> pending = new ArrayDeque<>();
    private HeartbeatShareDialog showing;

    public EmojiAdapter(EmojiviewmodelActivity activity) {
        this.activity = activity;
    }

    /** Queues the results; a null or empty list adds nothing. */
    public void setItems(List<Ocmovegroupfileresult> results) {
        if (results != null) {
            for (Ocmovegroupfileresult result : results) {
                if (result != null) {
                    pending.add(result);
                }
            }
        }
        showNext();
    }

    private void showNext() {
        if (showing != null || pending.isEmpty()) {
            return;
        }
        if (!activity.isActive()) {
            pending.clear();
            return;
        }
        showing = HeartbeatShareDialog.Companion.newInstance(pending.poll());
        showing.setDismissListener(() -> {
            showing = null;
            showNext();
        });
        showing.show(activity.getSupportFragmentManager(), HeartbeatShareDialog.class.getName());
    }

    /** Drops the queued results and closes the one shown. */
    public void release() {
        pending.clear();
        if (showing != null) {
            HeartbeatShareDialog dialog = showing;
            showing = null;
            dialog.setDismissListener(null);
            dialog.dismissAllowingStateLoss();
        }
    }
}

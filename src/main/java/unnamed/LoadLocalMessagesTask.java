package unnamed;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Runs on the HandlerUtil thread. It loads the stored rows, expires old pending actions, and posts
 * the result to the main thread.
 */
public final class LoadLocalMessagesTask implements Runnable {
    public final ChatListFragment2 fragment;

    public LoadLocalMessagesTask(ChatListFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        ArrayList<ChatMessage> list = RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).getAllOrdered();
        // When the store returns null, nothing is posted and the screen keeps its previous rows.
        if (list == null) return;

        for (ChatMessage message : list) {
            long timestamp = message.time;
            // A 10-digit timestamp is in seconds
            if (("" + timestamp).length() == 10) {
                // For example, 1234567890 becomes 1234567890000, the same value in milliseconds.
                timestamp = timestamp * 1000;
            }
            // Pending actions expire after a day
            if (message.actionState == 1 && (System.currentTimeMillis() - timestamp >= (86400 * 1000))) {
                message.actionState = 0;
                message.actionType = 0;
                message.actionText = "";
                // The cleared state is saved so the action does not come back on the next load.
                RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(message, 0);
            }
        }
        MainThread.postToMainThread(new ApplyLocalMessagesTask(this, list));
    }
}

package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last dialogs the app asked to show (the newest twenty), so that what was on screen
 * can be told after the fact.
 */
public final class ShowTracker {
    private static final int LIMIT = 20;
    private static final ArrayDeque<ShowTrackerEntry> entries = new ArrayDeque<>();

    private ShowTracker() {
    }

    public static synchronized void track(ShowTrackerEntry entry) {
        if (entries.size() == LIMIT) {
            entries.removeFirst();
        }
        entries.addLast(entry);
    }

    public static synchronized List<ShowTrackerEntry> recent() {
        return new ArrayList<>(entries);
    }
}

package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The KTV room's song queue and the songs it names, as the queue screens read them; listeners
 * hear when the queue changes.
 */
public final class LyricRepository {
    public interface Listener {
        void onPositionChanged(int position);

        void onStateChanged(boolean state, int value);

        void onSongListChanged();

        void onElapsed(long first, long second, long third);
    }

    private static final LyricRepository INSTANCE = new LyricRepository();

    private final List<Seat> songList = new ArrayList<>();
    private final SparseArray<LyricEntry> lyrics = new SparseArray<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private LyricRepository() {
    }

    public static LyricRepository getInstance() {
        return INSTANCE;
    }

    /** A copy of the queue, in queue order. */
    public synchronized List<Seat> getSongList() {
        return new ArrayList<>(songList);
    }

    /** The song with this id, or null when the queue names no such song. */
    public synchronized LyricEntry findLyric(int songId) {
        return lyrics.get(songId);
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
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

    /** Told when the queue changes and while a song is saved to the local library. */
    public interface OnSongChangeListener {
        void onSongListChanged();

        void onDownloadResult(boolean ok, int id);

        void onDownloadProgress(long id, long current, long total);
    }

    private final SparseArray<SongItem> savedSongs = new SparseArray<>();
    private final List<OnSongChangeListener> songListeners = new CopyOnWriteArrayList<>();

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

    public void register(OnSongChangeListener listener) {
        if (!songListeners.contains(listener)) {
            songListeners.add(listener);
        }
    }

    public void unregister(OnSongChangeListener listener) {
        songListeners.remove(listener);
    }

    /** The saved song with this id, or null when the local library does not hold it. */
    public synchronized SongItem hasSong(int songId) {
        return savedSongs.get(songId);
    }

    /**
     * Keeps the song in the local library; the listeners hear that it is saved on the main thread,
     * after the caller has noted the song it waits for.
     */
    public void saveSong(final SongItem song) {
        synchronized (this) {
            savedSongs.put(song.getId(), song);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnSongChangeListener listener : songListeners) {
                    listener.onDownloadProgress(song.getId(), 1, 1);
                    listener.onDownloadResult(true, song.getId());
                }
            }
        });
    }

    /** Names the song with this id (its singer shown as its text) unless it is already known. */
    public void addSong(int songId, String singer, String path) {
        synchronized (this) {
            if (lyrics.get(songId) == null) {
                LyricEntry entry = new LyricEntry();
                entry.songId = songId;
                entry.text = singer;
                lyrics.put(songId, entry);
            }
            if (path != null && !path.isEmpty()) {
                lyricPaths.put(songId, path);
            }
        }
    }

    private final SparseArray<String> lyricPaths = new SparseArray<>();

    /** The file addSong named for this song, or null when none was named. */
    public synchronized java.io.File getLyricFile(int songId) {
        String path = lyricPaths.get(songId);
        return path != null ? new java.io.File(path) : null;
    }

    /** A song screen's listener: the song changes, and the list and activity changes of the screen. */
    public interface LyricListener extends OnSongChangeListener {
        void refreshSongList(int currentSongId);

        void onActiveChanged(boolean active);
    }

    public void addListener(LyricListener listener) {
        register(listener);
    }

    public void removeListener(LyricListener listener) {
        unregister(listener);
    }

    /** The songs of the local library, in id order. */
    public synchronized List<SongItem> getMySongs() {
        List<SongItem> songs = new ArrayList<>();
        for (int i = 0; i < savedSongs.size(); i++) {
            songs.add(savedSongs.valueAt(i));
        }
        return songs;
    }

    /** Takes the song out of the local library; the listeners hear that the list changed. */
    public void deleteSong(SongItem song) {
        synchronized (this) {
            savedSongs.remove(song.getSongId());
        }
        for (OnSongChangeListener listener : songListeners) {
            listener.onSongListChanged();
        }
    }

    /** Names the song with this id and where its lyric is, unless it is already known. */
    public synchronized void downloadLyric(int songId, String songName, String lyricUrl) {
        if (lyrics.get(songId) == null) {
            LyricEntry entry = new LyricEntry();
            entry.songId = songId;
            entry.text = songName;
            entry.lyricUrl = lyricUrl;
            lyrics.put(songId, entry);
        }
    }
}

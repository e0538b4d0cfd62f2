/*
 * Singleton playlist and playback controller: it keeps the song list, current song, play mode,
 * play state and volume, and drives AudioServiceClient through startKtv, pauseKtv, resumeKtv and
 * stopKtv. Songs come from two paths: getSongs loads cached songs through LoadSongsRunnable when
 * the list is empty, while scanMedia and reloadSongs query MediaStore through QuerySongsRunnable
 * into scannedSongs. The navigation methods do their work inside ExecutorUtils.executeAsync tasks,
 * and those tasks check canPlay before starting or resuming. playState is written by changeState
 * and reset, and isPlaying reads it together with currentSong. Most listener notifications are
 * posted with MainThread.postToMainThread; addSongs notifies directly on the calling thread.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class PlaybackQueue {
    public static final PlaybackQueue INSTANCE = new PlaybackQueue();
    /**
     * Column list for the MediaStore audio query in QuerySongsRunnable; title, _data, artist, _id,
     * duration and date_modified are read back by name from each row.
     */
    public static final String[] PROJECTION = new String[] { "_id", "title", "_data", "artist", "duration", "date_modified", "mime_type" };
    public Song currentSong;
    /**
     * Stored volume on a 0 to 100 scale, as clamped by setVolume; it starts at 50.
     */
    public int volume = 50;
    /**
     * Added to the position in computeProgress together with stepDelay; transient only keeps both
     * fields out of Java serialization.
     */
    public transient long startDelay = 300L;
    public transient long stepDelay = 400L;
    /**
     * Song list listeners, kept free of null and duplicates by addListener; they receive copies of
     * songs or scannedSongs, never the live lists.
     */
    public final ArrayList<SongListListener> listeners = new ArrayList<>();
    /**
     * The playlist itself: addSongs inserts at the front, LoadSongsRunnable appends cached songs,
     * and RemoveSongsRunnable removes entries.
     */
    public final ArrayList<Song> songs = new ArrayList<>();
    /**
     * Latest MediaStore query result, replaced as a whole by QuerySongsRunnable and delivered
     * through onSongsScanned; nothing here copies it into songs.
     */
    public final ArrayList<Song> scannedSongs = new ArrayList<>();
    /**
     * Set by skipToNext in mode 2 and handed back once by skipToPrevious, which then clears it;
     * reset, clearPendingSong and song removal also clear it.
     */
    public Song pendingSong = null;
    public final ArrayList<PlaybackListener> stateListeners = new ArrayList<>();
    // Reloads the songs if the media scan does not report completion in time.
    public final Runnable delayedScanRunnable = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            reloadSongs();
        }
    };
    /**
     * Mode 2 picks songs through randomIndex in both skip directions, mode 1 makes changeState(0)
     * restart the current song, and other values step through the list in order.
     */
    public int playMode = 0;
    /**
     * Holds 0, 1 or 2 as set by changeState; isPlaying treats only 1 as playing.
     */
    public int playState = 0;
    /**
     * Selection for the MediaStore query, joining literal column names and numbers with fragments
     * from StringResolver.decode; QuerySongsRunnable reads it through getWhereClause.
     */
    public final String whereClause = "is_music" + StringResolver.decode("U0BWDlk==") + StringResolver.decode("UwAFSkk==") + "title" + StringResolver.decode("UlxMCQ===") +
            StringResolver.decode("UwAFSkk==") + "_size" + StringResolver.decode("U19WDg===") + "512000" + StringResolver.decode("UwAFSkk==") + "_size" + StringResolver.decode("U11L=") + "52428800";

    /**
     * Null is ignored, and removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(SongListListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Returns currentSong only while isPlaying holds, so a song that is set but not in state 1
     * yields null.
     */
    public Song getCurrentSong() {
        SelsaVex.SelsaVex &= 0xe;
        if (isPlaying()) {
            return this.currentSong;
        }
        return null;
    }

    public int getPlayMode() {
        SelsaVex.SelsaVex &= 0xe;
        return this.playMode;
    }

    public int getVolume() {
        SelsaVex.SelsaVex &= 0xe;
        return this.volume;
    }

    /**
     * A null song stops the audio service and leaves currentSong untouched. Otherwise the song
     * becomes current and plays from its content URI, or from song.path when that names an
     * existing, readable file. playState is not changed here.
     */
    private void openSong(Song song) {
        SelsaVex.SelsaVex &= 0xe;
        if (song == null) {
            AudioServiceClient.getInstance().stopKtv();
            return;
        }
        this.currentSong = song;

        String path = song.uri.toString();
        if (!TextUtils.isEmpty(song.path)) {
            File file = new File(song.path);
            if (file.exists() && file.canRead()) {
                path = song.path;
            }
        }

        AudioServiceClient.getInstance().startKtv(path);

    }

    /**
     * Static accessors let QuerySongsRunnable and the async lambdas reach the where clause, the
     * play mode and the private openSong.
     */
    public static String getWhereClause(PlaybackQueue queue) {
        SelsaVex.SelsaVex &= 0xe;
        return queue.whereClause;
    }

    public static int getPlayModeOf(PlaybackQueue queue) {
        SelsaVex.SelsaVex &= 0xe;
        return queue.playMode;
    }

    /**
     * Makes no canPlay check of its own; the navigation tasks that call it check canPlay first.
     */
    public static void startSong(PlaybackQueue queue, Song song) {
        SelsaVex.SelsaVex &= 0xe;
        queue.openSong(song);
    }

    /**
     * Logs the value through DebugLog.logWithValue under a tag from StringResolver.decode.
     */
    public void logPosition(long positionMs) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        DebugLog.logWithValue("IyAsayQRE0VP=", new StringBuilder(), positionMs, tag);
    }

    /**
     * Adds stepDelay and startDelay to the given position and logs the sum; with the defaults,
     * 1000 becomes 1700.
     */
    public long computeProgress(long positionMs) {
        SelsaVex.SelsaVex &= 0xe;
        long duration = stepDelay + startDelay + positionMs;
        logPosition(duration);
        return duration;
    }

    private PlaybackQueue() {
    }

    public static PlaybackQueue getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        return PlaybackQueue.INSTANCE;
    }

    /**
     * Starts a MediaScannerConnection scan of the external storage root and then schedules
     * delayedScanRunnable for 5000 ms later. The completion callback cancels that runnable and
     * reloads at once. If no callback arrives within 5000 ms, or scanFile throws, the delayed
     * runnable does the reload instead.
     */
    public void scanMedia() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            MediaScannerConnection.scanFile(Strategycentertadvappinfo.requireInstance(), new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(final String path, final Uri uri) {
                    SelsaVex.SelsaVex &= 0xe;
                    ExecutorUtils.cancel(delayedScanRunnable);
                    reloadSongs();
                }
            });
        }
        catch (Exception err) {
            err.printStackTrace();
        }
        ExecutorUtils.executeDelayed(this.delayedScanRunnable, 5000L);
    }

    /**
     * Runs QuerySongsRunnable; its results land in scannedSongs and reach listeners through
     * onSongsScanned, not onSongsUpdated.
     */
    public void reloadSongs() {
        SelsaVex.SelsaVex &= 0xe;
        Logger.logMessage(StringResolver.decode("OgYeTwcRLUERFRU+FBhHCj0AQBMTHAE=="), StringResolver.decode("Hw4KSiUfAk8eOQwACAg=="));
        ExecutorUtils.executeAsync(new QuerySongsRunnable(this));
    }

    /**
     * Prepends the list to songs, gives each listener a copy of the whole list, then caches only
     * the added songs; adding [X] to [A, B] gives [X, A, B].
     */
    public void addSongs(final List<Song> list) {
        SelsaVex.SelsaVex &= 0xe;
        this.songs.addAll(0, list);
        for (SongListListener listener : this.listeners) {
            listener.onSongsUpdated(new ArrayList<>(this.songs));
        }
        ResourceCacheManager.getInstance().cacheSongs(new ArrayList<Song>(list));
    }

    /**
     * Removal runs in RemoveSongsRunnable, which also picks a replacement for the current song and
     * evicts the removed songs from the cache.
     */
    public void removeSongs(final List<Song> list) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(new RemoveSongsRunnable(this, list));
    }

    /**
     * Does nothing when songs is empty or canPlay fails; otherwise it restarts currentSong, or the
     * first song when none is set.
     */
    public void playCurrentOrFirst() {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            if (this.songs.isEmpty()) {
                return;
            }
            else if (!this.canPlay()) {
                return;
            }
            else {
                Song currentSong;
                if ((currentSong = this.currentSong) == null) {
                    currentSong = this.songs.get(0);
                }
                startSong(this, currentSong);
            }
        });
    }

    /**
     * An empty list or a null song does nothing. With restart false and the same song as current,
     * it toggles: it pauses if playing and otherwise calls resumeIfAllowed, so pausing needs no
     * canPlay. Any other song, or restart true, is started once canPlay passes.
     */
    public void selectSong(final Song song, final boolean restart) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            if (this.songs.isEmpty()) {
                return;
            }
            else if (song == null) {
                return;
            }
            else if (!restart && this.currentSong == song) {
                if (this.isPlaying()) {
                    this.pausePlayer();
                }
                else {
                    this.resumeIfAllowed();
                }
                return;
            }
            else if (!this.canPlay()) {
                return;
            }
            else {
                startSong(this, song);
                return;
            }
        });
    }

    /**
     * Chooses the next song and starts it; if the fallback yields null, openSong stops playback.
     */
    public void skipToNext() {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            if (this.songs.isEmpty()) {
                return;
            }
            if (!this.canPlay()) {
                return;
            }
            final Song currentSong = this.currentSong;
            int index = 1;
            Song nextSong;
            try {
                // Without a current song, mode 2 picks a random index. Other modes use index 1
                // when there are more than two songs and index 0 when there are one or two, so
                // with five songs the second song starts.
                if (currentSong == null) {
                    if (this.songs.isEmpty()) {
                        return;
                    }
                    if (2 == getPlayModeOf(this)) {
                        index = this.randomIndex();
                        // Remembered so that skipping back returns to it
                        this.pendingSong = currentSong;
                    }
                    else if (this.songs.size() <= 2) {
                        index = 0;
                    }
                    nextSong = this.songs.get(index);
                }
                else {
                    int nextIndex;
                    if (2 == getPlayModeOf(this)) {
                        nextIndex = this.randomIndex();
                        this.pendingSong = currentSong;
                    }
                    else {
                        // indexOf returns -1 for a song no longer in the list, which makes
                        // nextIndex 0. The last index wraps: with three songs and the current one
                        // at index 2, nextIndex 3 equals the size and becomes 0.
                        nextIndex = this.songs.indexOf(currentSong) + 1;
                        if (nextIndex < 0) {
                            nextIndex = 0;
                        }
                        if (nextIndex == this.songs.size()) {
                            nextIndex = 0;
                        }
                    }
                    nextSong = this.songs.get(nextIndex);
                }
            }
            catch (Exception ex) {
                // Any failure while choosing falls back to the first song, or to null when the
                // list is empty.
                nextSong = !this.songs.isEmpty() ? this.songs.get(0) : null;
            }
            startSong(this, nextSong);
        });
    }

    /**
     * In mode 2 it first returns pendingSong once and otherwise picks a random song; other modes
     * step back one song with wrap-around.
     */
    public void skipToPrevious() {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            if (this.songs.isEmpty()) {
                return;
            }
            if (!this.canPlay()) {
                return;
            }
            Song currentSong = this.currentSong;
            Song previousSong = null;
            try {
                // Without a current song, mode 2 picks at random and other modes start from the
                // last song.
                if (currentSong == null) {
                    if (this.songs.isEmpty()) {
                        return;
                    }
                    int index;
                    if (2 == getPlayModeOf(this)) {
                        index = this.randomIndex();
                        this.pendingSong = currentSong;
                    }
                    else {
                        index = this.songs.size() - 1;
                        if (index < 0) {
                            index = 0;
                        }
                    }
                    currentSong = this.songs.get(index);
                }
                else if (2 == getPlayModeOf(this)) {
                    final Song pendingSong = this.pendingSong;
                    if (pendingSong != null) {
                        currentSong = pendingSong;
                        this.pendingSong = null;
                    }
                    else {
                        currentSong = this.songs.get(this.randomIndex());
                    }
                }
                else {
                    // Stepping back from index 0, or from a song missing from the list (indexOf -1
                    // gives -2), wraps to the last index; with four songs both cases give index 3.
                    int index = this.songs.indexOf(currentSong) - 1;
                    if (index < 0) {
                        index = this.songs.size() - 1;
                    }
                    if (index < 0) {
                        currentSong = this.songs.get(this.songs.size() - 1);
                    }
                    else {
                        currentSong = this.songs.get(index);
                    }
                }
                previousSong = currentSong;
            }
            catch (Exception ex) {
                // On failure, falls back to the first song; if the list is empty, previousSong
                // stays null and openSong stops playback.
                if (this.songs.size() > 0) {
                    previousSong = this.songs.get(0);
                }
            }
            startSong(this, previousSong);
        });
    }

    /**
     * Values 1 and 2 are stored as playState, and any other non-zero value stores 0. For 0 it
     * first advances: mode 1 restarts the current song through selectSong with restart true, or
     * skips to the next song when none is set. Other modes skip to the next song. playState then
     * becomes 0.
     */
    public void changeState(final int n) {
        SelsaVex.SelsaVex &= 0xe;
        if (n != 0) {
            if (n != 1) {
                int playState;
                if (n != 2) {
                    playState = 0;
                }
                else {
                    playState = 2;
                }
                this.playState = playState;
            }
            else {
                this.playState = 1;
            }
        }
        else {
            if (this.playMode == 1) {
                final Song currentSong = this.currentSong;
                if (currentSong != null) {
                    this.selectSong(currentSong, true);
                }
                else {
                    this.skipToNext();
                }
            }
            else {
                this.skipToNext();
            }
            this.playState = 0;
        }
        // The new state is captured now, but currentSong is read when the posted task runs, so it
        // can already be a song started by the async skip or restart.
        final int newState = this.playState;
        MainThread.postToMainThread(() -> {
            SelsaVex.SelsaVex &= 0xe;
            for (PlaybackListener listener : this.stateListeners) {
                listener.onStateChanged(newState, this.currentSong);
            }
        });
    }

    /**
     * Exceptions from pauseKtv are swallowed, and playState is not changed here.
     */
    public void pausePlayer() {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            try {
                AudioServiceClient.getInstance().pauseKtv();
            }
            catch (Exception ex) {
            }
        });
    }

    /**
     * canPlay is checked when the task runs, not when this method is called.
     */
    public void resumeIfAllowed() {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeAsync(() -> {
            SelsaVex.SelsaVex &= 0xe;
            if (!this.canPlay()) {
                return;
            }
            else {
                AudioServiceClient.getInstance().resumeKtv();
                return;
            }
        });
    }

    /**
     * Stored without a range check.
     */
    public void setPlayMode(final int playMode) {
        SelsaVex.SelsaVex &= 0xe;
        this.playMode = playMode;
    }

    /**
     * The stored volume is clamped to the 0 to 100 range, so -5 stores 0 and 150 stores 100.
     */
    public void setVolume(final int n) {
        SelsaVex.SelsaVex &= 0xe;
        if (n <= 0) {
            this.volume = 0;
        }
        else if (n > 100) {
            this.volume = 100;
        }
        else {
            this.volume = n;
        }
        AudioServiceClient.getInstance().setKtvMusicVolume(n);
    }

    public void clearPendingSong() {
        SelsaVex.SelsaVex &= 0xe;
        this.pendingSong = null;
    }

    /**
     * Stops audio only if isPlaying, then clears currentSong, pendingSong and playState; any
     * exception is swallowed.
     */
    public void reset() {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (this.isPlaying()) {
                AudioServiceClient.getInstance().stopKtv();
            }
            this.currentSong = null;
            this.pendingSong = null;
            this.playState = 0;
        }
        catch (Exception ex) {
        }
    }

    /**
     * Requires a joined room, a non-null UserInfo from RoomActions and a mic entry for the current
     * user id from findMicByUid. Playback is refused when the status or extra is null, when the
     * status level is 1, or when the member role is 1.
     */
    public boolean canPlay() {
        SelsaVex.SelsaVex &= 0xe;
        if (!RoomController.getInstance().isJoined()) {
            return false;
        }
        final UserInfo currentUserInfo = RoomActions.getUserInfo();
        final GiftUser currentUserMember = RoomController.getInstance().findMicByUid(Integer.MAX_VALUE, Strategycentertadvappinfo.requireInstance().getUserId());
        if (currentUserInfo != null && currentUserMember != null) {
            final UserInfo.UserStatus status = currentUserInfo.getStatus();
            final GiftUser.RoomMemberExtra extra = currentUserMember.getExtra();
            if (status != null && status.getLevel() != 1 && extra != null && extra.role != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a song is set and playState is 1; playState 0 or 2 counts as not playing.
     */
    public boolean isPlaying() {
        SelsaVex.SelsaVex &= 0xe;
        boolean playing = false;
        try {
            if (this.currentSong != null && this.playState == 1) {
                playing = true;
            }
        }
        catch (Exception ex) {
        }
        return playing;
    }

    /**
     * Returns a uniform index in [0, size); nextInt throws on an empty list, and the skip methods'
     * catch blocks turn that into their fallback.
     */
    public int randomIndex() {
        SelsaVex.SelsaVex &= 0xe;
        return ThreadLocalRandom.current().nextInt(this.songs.size());
    }

    /**
     * With no current song it starts the current or first song; otherwise it pauses while playing
     * and resumes when not.
     */
    public void togglePlayback() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.currentSong == null) {
            this.playCurrentOrFirst();
        }
        else if (this.isPlaying()) {
            this.pausePlayer();
        }
        else {
            this.resumeIfAllowed();
        }
    }

    /**
     * Ignores null and duplicates. A newly added listener immediately gets a posted state: 1 with
     * the current song while playing, otherwise 0 with the first song or null.
     */
    public void addStateListener(final PlaybackListener playbackListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (playbackListener != null && !this.stateListeners.contains(playbackListener)) {
            this.stateListeners.add(playbackListener);
            MainThread.postToMainThread(() -> {
                SelsaVex.SelsaVex &= 0xe;
                if (this.isPlaying()) {
                    playbackListener.onStateChanged(1, this.currentSong);
                }
                else {
                    playbackListener.onStateChanged(0, this.songs.size() > 0 ? this.songs.get(0) : null);
                }
            });
        }
    }

    public void removeStateListener(final PlaybackListener playbackListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.stateListeners.remove(playbackListener);
    }

    public void addListener(final SongListListener songListListener) {
        SelsaVex.SelsaVex &= 0xe;
        if (songListListener != null && !this.listeners.contains(songListListener)) {
            this.listeners.add(songListListener);
        }
    }

    /**
     * Returns a copy of the list. When the list is empty, it starts LoadSongsRunnable and returns
     * the empty copy; the loaded songs reach listeners later through onSongsUpdated.
     */
    public List<Song> getSongs() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.songs.isEmpty()) {
            ExecutorUtils.executeAsync(new LoadSongsRunnable(this));
        }
        return new ArrayList<Song>(this.songs);
    }

    /**
     * onSongsUpdated carries a copy of songs, and onSongsScanned carries a copy of scannedSongs.
     */
    public interface SongListListener {
        void onSongsUpdated(final List<Song> songs);

        void onSongsScanned(final List<Song> songs);
    }

    /**
     * state is a playState value; song is the current song, or the first song or null when not
     * playing.
     */
    public interface PlaybackListener {
        void onStateChanged(final int state, final Song song);
    }
}

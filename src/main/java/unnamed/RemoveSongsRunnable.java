/*
 * Removes the given songs from the queue and, when the current song is among them, picks a
 * surviving song to continue with. It then restarts through selectSong or stops the audio service,
 * evicts the removed songs from ResourceCacheManager and posts RemoveSongsNotifier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public final class RemoveSongsRunnable implements Runnable {
    public final PlaybackQueue queue;
    public final List songsToRemove;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        Song currentSong = queue.currentSong;
        List list = songsToRemove;
        // Whether the whole queue is being removed is decided by comparing sizes only; equal sizes
        // clear everything.
        if (list.size() != queue.songs.size()) {
            Song nextSong = null;
            if (currentSong != null && list.contains(currentSong)) {
                queue.currentSong = null;
                int indexOfCurrent = queue.songs.indexOf(currentSong);
                if (indexOfCurrent >= 0) {
                    int nextIndex = indexOfCurrent + 1;
                    if (nextIndex >= queue.songs.size()) {
                        nextIndex = 0;
                    }
                    // Example: with songs A, B, C, D, B current and B and C removed, the scan
                    // starts at C, which is being removed, moves to D and stops, so D is chosen.
                    // The scan ends at the latest when it wraps back to the current index.
                    if (nextIndex >= 0) {
                        // Find the next song after the current one that is not being removed
                        do {
                            nextSong = queue.songs.get(nextIndex);
                            nextIndex++;
                            if (nextIndex >= queue.songs.size()) {
                                nextIndex = 0;
                            }
                        } while (list.contains(nextSong) && nextIndex != indexOfCurrent && nextIndex < queue.songs.size());
                    }
                }
            }
            if (queue.pendingSong != null && list.contains(queue.pendingSong)) {
                queue.pendingSong = null;
            }
            queue.songs.removeAll(list);
            // The replacement is started with restart true and still depends on canPlay; if no
            // replacement was found, stopKtv is called.
            if (nextSong != null) {
                queue.selectSong(nextSong, true);
            } else {
                AudioServiceClient.getInstance().stopKtv();
            }
        } else {
            queue.songs.clear();
            queue.pendingSong = null;
            queue.currentSong = null;
            AudioServiceClient.getInstance().stopKtv();
        }
        ResourceCacheManager.getInstance().evictSongs(new ArrayList(list));
        MainThread.postToMainThread(new RemoveSongsNotifier(this));
    }

    public RemoveSongsRunnable(PlaybackQueue queue, List songsToRemove) {
        this.queue = queue;
        this.songsToRemove = songsToRemove;
    }
}

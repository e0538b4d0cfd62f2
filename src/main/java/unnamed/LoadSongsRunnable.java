/*
 * Appends the songs returned by ResourceCacheManager.loadSongs to queue.songs without clearing the
 * list first, then posts LoadSongsNotifier so that listeners see the result.
 */
package unnamed;

import java.util.ArrayList;

import selsavex.SelsaVex;

public final class LoadSongsRunnable implements Runnable {
    public final PlaybackQueue queue;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        queue.songs.addAll(new ArrayList(ResourceCacheManager.getInstance().loadSongs()));
        MainThread.postToMainThread(new LoadSongsNotifier(this));
    }

    public LoadSongsRunnable(PlaybackQueue queue) {
        this.queue = queue;
    }
}

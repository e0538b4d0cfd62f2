/*
 * Posted by LoadSongsRunnable after cached songs have been appended to the queue. It first gives
 * every SongListListener its own copy of songs. It then reports state to every PlaybackListener: 1
 * with currentSong while the queue is playing, otherwise 0 with the first song, or null when the
 * list is still empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import selsavex.SelsaVex;

public final class LoadSongsNotifier implements Runnable {
    public final LoadSongsRunnable outer;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        Iterator<PlaybackQueue.SongListListener> it = outer.queue.listeners.iterator();
        while (it.hasNext()) {
            PlaybackQueue.SongListListener listener = it.next();
            listener.onSongsUpdated(new ArrayList(outer.queue.songs));
        }
        Iterator<PlaybackQueue.PlaybackListener> stateIt = outer.queue.stateListeners.iterator();
        while (stateIt.hasNext()) {
            PlaybackQueue.PlaybackListener listener = stateIt.next();
            if (outer.queue.isPlaying()) {
                listener.onStateChanged(1, outer.queue.currentSong);
            } else {
                Song first = outer.queue.songs.size() > 0 ? outer.queue.songs.get(0) : null;
                listener.onStateChanged(0, first);
            }
        }
    }

    public LoadSongsNotifier(LoadSongsRunnable outer) {
        this.outer = outer;
    }
}

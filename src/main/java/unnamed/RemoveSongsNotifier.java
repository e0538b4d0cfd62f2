/*
 * Posted by RemoveSongsRunnable after removal; it sends each SongListListener its own fresh copy
 * of queue.songs through onSongsUpdated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import selsavex.SelsaVex;

public final class RemoveSongsNotifier implements Runnable {
    public final RemoveSongsRunnable outer;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        Iterator<PlaybackQueue.SongListListener> it = outer.queue.listeners.iterator();
        while (it.hasNext()) {
            PlaybackQueue.SongListListener listener = it.next();
            listener.onSongsUpdated(new ArrayList(outer.queue.songs));
        }
    }

    public RemoveSongsNotifier(RemoveSongsRunnable outer) {
        this.outer = outer;
    }
}

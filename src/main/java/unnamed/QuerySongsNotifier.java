/*
 * Posted by QuerySongsRunnable once scannedSongs has been refilled; it gives each SongListListener
 * its own copy through onSongsScanned and leaves songs and playback state untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import selsavex.SelsaVex;

public final class QuerySongsNotifier implements Runnable {
    public final QuerySongsRunnable outer;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        Iterator<PlaybackQueue.SongListListener> it = outer.queue.listeners.iterator();
        while (it.hasNext()) {
            PlaybackQueue.SongListListener listener = it.next();
            listener.onSongsScanned(new ArrayList(outer.queue.scannedSongs));
        }
    }

    public QuerySongsNotifier(QuerySongsRunnable outer) {
        this.outer = outer;
    }
}

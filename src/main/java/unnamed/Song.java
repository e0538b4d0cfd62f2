package unnamed;

import android.net.Uri;

/**
 * A song from the device's music store as the background-music player keeps it: the store's row
 * id, title, artist, file path, content uri and duration in milliseconds. Two songs are the same
 * song when their ids match.
 */
public class Song {
    public long id;
    public String title;
    public String artist;
    public String path;
    public Uri uri;
    public long duration;

    @Override
    public boolean equals(Object o) {
        return o instanceof Song && ((Song) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}

package unnamed;

import java.util.List;

/** The data of a song-list reply for one KTV room: its songs, as SongListLoader pages them. */
public class SongListData {
    private List<Song> songs;

    public List<Song> getSongs() {
        return songs;
    }

    /** One song of the list; the loader hands the rows on as they came. */
    public static class Song {
    }
}

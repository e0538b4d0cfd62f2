package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The background-music play list kept across launches, in a table of the app's cache database:
 * songs are added with cacheSongs, read back in the order they were added with loadSongs and
 * dropped with evictSongs.
 */
public final class ResourceCacheManager {
    private static final String TABLE = "bgm_song";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (id INTEGER PRIMARY KEY, title TEXT, artist TEXT, path TEXT, uri TEXT, duration INTEGER,"
            + " added INTEGER)";

    private static ResourceCacheManager instance;

    private long lastAdded;

    private ResourceCacheManager() {
    }

    public static synchronized ResourceCacheManager getInstance() {
        if (instance == null) {
            instance = new ResourceCacheManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = CacheDatabaseManager.getInstance(Strategycentertadvappinfo.requireInstance()).getPrimaryDb();
        db.execSQL(createTableSql);
        return db;
    }

    public synchronized void cacheSongs(List<Song> songs) {
        SQLiteDatabase db = db();
        long now = Math.max(System.currentTimeMillis(), lastAdded + 1) + songs.size();
        lastAdded = now;
        for (Song song : songs) {
            ContentValues values = new ContentValues();
            values.put("id", song.id);
            values.put("title", song.title);
            values.put("artist", song.artist);
            values.put("path", song.path);
            values.put("uri", song.uri == null ? null : song.uri.toString());
            values.put("duration", song.duration);
            values.put("added", --now);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The cached songs, the latest added first, as the queue shows them. */
    public synchronized List<Song> loadSongs() {
        List<Song> songs = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, null, null, null, null, "added DESC")) {
            while (c.moveToNext()) {
                Song song = new Song();
                song.id = c.getLong(c.getColumnIndexOrThrow("id"));
                song.title = c.getString(c.getColumnIndexOrThrow("title"));
                song.artist = c.getString(c.getColumnIndexOrThrow("artist"));
                song.path = c.getString(c.getColumnIndexOrThrow("path"));
                String uri = c.getString(c.getColumnIndexOrThrow("uri"));
                song.uri = uri == null ? null : Uri.parse(uri);
                song.duration = c.getLong(c.getColumnIndexOrThrow("duration"));
                songs.add(song);
            }
        }
        return songs;
    }

    public synchronized void evictSongs(List<Song> songs) {
        SQLiteDatabase db = db();
        for (Song song : songs) {
            db.delete(TABLE, "id = ?", new String[] {String.valueOf(song.id)});
        }
    }

    /** Drops this store; the next getInstance opens a new one. */
    public void release() {
        synchronized (ResourceCacheManager.class) {
            instance = null;
        }
    }
}

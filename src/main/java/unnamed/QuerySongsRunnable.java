/*
 * Queries MediaStore's external audio table with PlaybackQueue's projection and where clause and
 * turns each row into a Song. Rows are gathered into a local list, which then replaces
 * queue.scannedSongs before QuerySongsNotifier is posted to deliver it. A null cursor, or any
 * exception while parsing, leaves scannedSongs unchanged and sends no notification.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class QuerySongsRunnable implements Runnable {
    public final PlaybackQueue queue;

    @Override public void run() {
        SelsaVex.SelsaVex &= 0xe;
        ContentResolver resolver = Strategycentertadvappinfo.requireInstance().getContentResolver();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = PlaybackQueue.PROJECTION;
        String whereClause = PlaybackQueue.getWhereClause(queue);
        // Sort order is date_modified followed by a suffix from CommonUtils.appendDecoded.
        String sortOrder = CommonUtils.appendDecoded("UyUufSo==", new StringBuilder("date_modified"));
        Cursor cursor = resolver.query(contentUri, projection, whereClause, null, sortOrder);
        if (cursor != null) {
            try {
                ArrayList<Song> parsedSongs = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Song song = new Song();
                    song.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    song.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    song.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    song.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    song.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                    long id = song.id;
                    // The content URI is built from the row _id; openSong uses it as the playback
                    // fallback, and the duration probe below uses it as its data source.
                    song.uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    if (song.duration <= 0L) {
                        // The store has no duration, so read it from the file itself
                        MediaPlayer player = new MediaPlayer();
                        long duration;
                        // If setDataSource or prepare fails, the exception is printed and the song
                        // keeps its non-positive duration; release in finally frees the player
                        // either way.
                        try {
                            player.setDataSource(Strategycentertadvappinfo.requireInstance(), song.uri);
                            player.prepare();
                            duration = player.getDuration();
                            song.duration = duration;
                            player.stop();
                        } catch(Exception e) {
                            e.printStackTrace();
                        } finally {
                            player.release();
                        }
                    }
                    parsedSongs.add(song);
                }
                // Cleared and refilled only after every row has been parsed, so a failure during
                // the query keeps the previous result.
                queue.scannedSongs.clear();
                queue.scannedSongs.addAll(parsedSongs);
                MainThread.postToMainThread(new QuerySongsNotifier(this));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether parsing succeeded or not.
                cursor.close();
            }
        }
    }

    public QuerySongsRunnable(PlaybackQueue queue) {
        this.queue = queue;
    }
}

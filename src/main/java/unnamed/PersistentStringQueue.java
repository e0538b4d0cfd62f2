/*
 * Keeps a queue of strings in memory and mirrors it into one SharedPreferences entry, storing the
 * items joined by a separator. create loads the stored entry before returning the queue. When
 * remove actually removes an item, it schedules an InflateTask on the executor rather than writing
 * at once. peek, remove, loading and flushing all lock on the deque itself.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class PersistentStringQueue {
	public final Executor executor;
	public final String key;
	public final SharedPreferences preferences;
	
	public final String separator;
	
	public final ArrayDeque<String> pending = new ArrayDeque<>();
	
	
	private PersistentStringQueue(SharedPreferences preferences, String key, String separator, Executor executor) {
		
		this.preferences = preferences;
		this.key = key;
		this.separator = separator;
		this.executor = executor;
	}
	
	// Writes the given queue's contents to the preferences
	public static void flushQueue(PersistentStringQueue queue) {
		queue.flush();
	}
	
	public static PersistentStringQueue create(SharedPreferences preferences, String key, String separator, Executor executor) {
		
		PersistentStringQueue queue = new PersistentStringQueue(preferences, key, separator, executor);
		queue.loadFromPreferences();
		return queue;
	}
	
	private void loadFromPreferences() {
		synchronized (this.pending) {
			this.pending.clear();
			String stored = this.preferences.getString(this.key, "");
			// A stored value without the separator counts as empty; serialize ends every item with
			// the separator, so any non-empty queue it wrote contains one.
			if (TextUtils.isEmpty(stored) || !stored.contains(this.separator)) {
				return;
			}
			// split takes the separator as a regular expression, and a limit of -1 keeps trailing
			// empty strings; "a,b," gives a, b and an empty string, and the empty string is
			// skipped below.
			String[] items = stored.split(this.separator, -1);
			if ((items.length == 0)) {
				Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
			}
			for (String item : items) {
				if (!TextUtils.isEmpty(item)) {
					this.pending.add(item);
				}
			}
		}
	}
	
	
	private void flush() {
		synchronized (this.pending) {
			// commit() writes synchronously while the lock is held, so the stored text matches the
			// deque at that moment.
			this.preferences.edit().putString(this.key, this.serialize()).commit();
		}
	}
	
	private void scheduleFlush() {
		
		this.executor.execute(new InflateTask(this, 1));
	}
	
	
	public String peek() {
		synchronized (this.pending) {
			return this.pending.peek();
		}
	}
	
	public boolean remove(Object object) {
		synchronized (this.pending) {
			// Only a removal that changed the deque schedules a write.
			return this.persistIfChanged(this.pending.remove(object));
		}
	}
	
	private boolean persistIfChanged(boolean modified) {
		if (modified) {
			this.scheduleFlush();
		}
		return modified;
	}
	
	
	/**
	 * Each item is followed by the separator, so a and b with a comma give "a,b,".
	 */
	public String serialize() {
		StringBuilder prefsString = new StringBuilder();
		for (String item : this.pending) {
			prefsString.append(item).append(this.separator);
		}
		return prefsString.toString();
	}
	
}

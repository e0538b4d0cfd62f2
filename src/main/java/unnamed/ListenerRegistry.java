/*
 * Groups listeners under integer keys, holding each only through a WeakReference, so registering a
 * listener does not keep it reachable.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class ListenerRegistry {

	public final HashMap<Integer, HashSet<WeakReference<Listener>>> listenersByKey;

	public ListenerRegistry() {
		// created but never kept
		new SparseIntArray();
		listenersByKey = new HashMap<>();
	}

	public interface Listener {
	}

	public void addListener(int listenerKey, Listener l) {
		// The set for a key is created with its first listener. WeakReference compares by
		// identity, so adding the same listener twice stores two entries.
		HashSet<WeakReference<Listener>> hashSet = this.listenersByKey.get(Integer.valueOf(listenerKey));
		if (hashSet == null) {
			hashSet = new HashSet<>();
			this.listenersByKey.put(Integer.valueOf(listenerKey), hashSet);
		}
		hashSet.add(new WeakReference<>(l));
	}
}

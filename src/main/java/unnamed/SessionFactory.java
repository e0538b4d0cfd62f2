/*
 * Creates a StoreListener over the given context, key-value store and preference store.
 */
package unnamed;

import android.content.Context;

public abstract class SessionFactory {
    public static Listener create(Context context, KeyValueStore store, PreferenceStore2 prefs, Clock clock) {
        return new StoreListener(context, store, prefs);
    }
}

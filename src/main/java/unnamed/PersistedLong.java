/*
 * Lazily caches one long stored in SharedPreferences under a non-empty key. The first getValue
 * reads it, falling back to the default, and later calls return the cached copy. setValue writes
 * asynchronously with apply and updates the cache, but does not set loaded.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PersistedLong {
  public final String key;
  public final long defaultValue;
  public final PreferenceStore prefs;

  public boolean loaded;
  public long cachedValue;

  public PersistedLong(PreferenceStore prefs, String key, long defaultValue) {
    this.prefs = prefs;
    Preconditions2.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public long getValue() {
    // Only the first call reads storage. Changes made to the same key through another path
    // afterwards are not seen.
    if (!loaded) {
      loaded = true;
      cachedValue = prefs.getPreferences().getLong(key, defaultValue);
    }
    return cachedValue;
  }

  public void setValue(long value) {
    final SharedPreferences.Editor editor = prefs.getPreferences().edit();
    editor.putLong(key, value);
    editor.apply();
    // Because loaded stays false here, calling setValue before any getValue is followed by one
    // read from preferences, which returns the stored value because apply updates the in-memory
    // preferences first.
    cachedValue = value;
  }
}

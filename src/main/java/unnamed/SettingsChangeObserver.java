/*
 * Sets SettingsState's changed flag to true whenever the observed content changes, whatever
 * selfChange is.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
	public SettingsChangeObserver(Handler handler) {
		super(null);
	}

	@Override
	public final void onChange(boolean selfChange) {
		SettingsState.changedFlag().set(true);
	}
}

/*
 * Builds DataStore Preferences, either as an empty read-only default or as a MutablePreferences
 * seeded from the given key-value pairs, which callers can then edit further.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

object ConfigFactory2 {

    fun createDefault(): Preferences = emptyPreferences()

    fun of(vararg pairs: Preferences.Pair<*>): MutablePreferences {
        return mutablePreferencesOf(*pairs)
    }

}

/*
 * Builds a read-only property delegate on Context that hands out a Preferences DataStore. It
 * passes the name, the corruption handler given as serializer, the migration factory and the scope
 * straight to DataStoreSingleton. The default scope runs on Dispatchers.IO under a SupervisorJob,
 * so one failed child job does not cancel the others.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public fun dataStore(
  name: String,
  serializer: ReplaceFileCorruptionHandler<Preferences>? = null,
  produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
  scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
  return DataStoreSingleton(name, serializer, produceMigrations, scope)
}

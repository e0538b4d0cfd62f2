/*
 * Wraps a Preferences DataStore behind blocking calls to save, read, list and clear values. The
 * store's name is built from a fixed part plus the given file name. Each public Sync method runs
 * its suspend work inside runBlocking, so callers wait until the edit or the first snapshot
 * completes. Every value is stored under Config.KEY_PREFIX plus the caller's key, and must be read
 * back with the same key and the matching type. The DataStore runs in the scope created here, and
 * shutdown cancels that scope.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import selsavex.SelsaVex

class SettingsStore(val fileName: String, context: Context) {
    /**
     * SupervisorJob keeps a failed child from cancelling the others. This scope is handed to the
     * DataStore, so its lifetime bounds the store's background work.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Store is migrated from the shared preferences file of the same name
    private val Context.dataStore: DataStore<Preferences> by
    preferencesDataStore(StringDecoder.decodeFormat("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===", Config.STORE_NAME_PART, fileName), produceMigrations = {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        listOf(SharedPreferencesMigration(it, StringDecoder.decodeFormat("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===", Config.STORE_NAME_PART, fileName))) }, scope = scope)
    /**
     * Must stay below the dataStore delegate declaration, because it reads that property during
     * construction.
     */
    val dataFlow = context.createDataStore()
    private fun Context.createDataStore(): DataStore<Preferences> {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return dataStore
    }

    /**
     * Both delay values are read only by calculateBlock.
     */
    private var BLOCK_DELAY = 300L
    private var RETRY_DELAY = 400L
    // Adds both delays to the given value and logs the total
    fun calculateBlock(d: Long): Long {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For d = 100 this returns 400 + 300 + 100 = 800 and logs 800.
        return (RETRY_DELAY + BLOCK_DELAY + d).also { logBlock(it) }
    }

    fun logBlock(value: Long) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The tag and the message pattern are decoded at call time, and value is formatted into
        // the message.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Blocks the calling thread until getAll has finished its transaction.
     */
    fun getAllSync(): Set<Preferences.Key<*>> = runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        getAll()
    }
    val isDone: Boolean
        get() {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Reports true until shutdown cancels the scope, and false after that.
            return scope.isActive
        }
    fun shutdown() {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope.cancel()
    }

    private suspend fun getAll(): Set<Preferences.Key<*>> {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var keys: Set<Preferences.Key<*>>? = null
        // This edit changes nothing and only captures the current map. The returned keys carry the
        // prefix, and they also include any names brought in by the migration.
        dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            keys = it.asMap().keys
        }
        // Falls back to an empty set if the edit block never assigned keys.
        return keys ?: java.util.LinkedHashSet()
    }

    fun clearSync(key: String) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Removing a name that is not stored leaves the store unchanged.
                it.remove(stringPreferencesKey(Config.KEY_PREFIX + key))
            }
        }
    }

    private suspend fun saveString(key: String, value: String) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Each save is its own edit transaction and is finished before the call returns. Any
            // existing value under the same prefixed name is replaced.
            it[stringPreferencesKey(Config.KEY_PREFIX + key)] = value
        }
    }

    private suspend fun saveBoolean(key: String, value: Boolean) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            it[booleanPreferencesKey(Config.KEY_PREFIX + key)] = value
        }
    }

    private suspend fun saveLong(key: String, value: Long) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            it[longPreferencesKey(Config.KEY_PREFIX + key)] = value
        }
    }

    private suspend fun saveInt(key: String, value: Int) {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dataFlow.edit {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            it[intPreferencesKey(Config.KEY_PREFIX + key)] = value
        }
    }

    /**
     * These wrappers block until the edit completes and return its Unit result.
     */
    fun saveStringSync(key: String, value: String) = runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        saveString(key, value)
    }

    fun saveLongSync(key: String, value: Long) = runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        saveLong(key, value)
    }

    fun saveIntSync(key: String, value: Int) = runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        saveInt(key, value)
    }

    fun saveBooleanSync(key: String, value: Boolean) = runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        saveBoolean(key, value)
    }

    // The read methods take the first emitted snapshot of the store
    fun readStringSync(key: String, default: String): String {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Placeholder that the first snapshot below always overwrites.
        var result = ""
        runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dataFlow.data.first {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The predicate returns true, so only the first snapshot is read. For a missing
                // key the default comes back; for example, readStringSync("a", "x") gives "x" when
                // nothing is stored.
                result = it[stringPreferencesKey(Config.KEY_PREFIX + key)] ?: default
                true
            }
        }
        return result
    }

    fun readLongSync(key: String, default: Long): Long {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result = 0L
        runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dataFlow.data.first {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // If no Long is stored under the prefixed name, default is returned instead of the
                // initial 0.
                result = it[longPreferencesKey(Config.KEY_PREFIX + key)] ?: default
                true
            }
        }
        return result
    }

    fun readIntSync(key: String, default: Int): Int {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result = 0
        runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dataFlow.data.first {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Same single-snapshot read for Int: the stored value, or default when it is
                // absent.
                result = it[intPreferencesKey(Config.KEY_PREFIX + key)] ?: default
                true
            }
        }
        return result
    }

    fun readBooleanSync(key: String, default: Boolean): Boolean {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var result = false
        runBlocking {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dataFlow.data.first {SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Same single-snapshot read for Boolean: the stored value, or default when it is
                // absent.
                result = it[booleanPreferencesKey(Config.KEY_PREFIX + key)] ?: default
                true
            }
        }
        return result
    }
}

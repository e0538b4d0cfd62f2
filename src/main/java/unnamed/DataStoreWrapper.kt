package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * [DataStore] 封装类
 *
 * 每次更新数据后冻结返回的 [MutablePreferences]
 *
 * @param delegate 原始 [DataStore]
 */
class DataStoreWrapper(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {

    /**
     * Every transform result must be a MutablePreferences; any other Preferences type throws
     * ClassCastException inside the update.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData { current ->
            val latest = transform(current)
            // freeze() is internal to datastore: toPreferences() hands back the frozen copy.
            (latest as MutablePreferences).toPreferences()
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data

}

/*
 * Contract for adding and removing listeners that receive an Int through androidx Consumer.
 */
package unnamed

import androidx.core.util.Consumer

interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: Consumer<Int>)
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}

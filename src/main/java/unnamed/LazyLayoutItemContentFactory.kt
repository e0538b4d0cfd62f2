/*
 * Builds and caches composable content for lazy-layout items, with one entry per item key.
 * getContent reuses an entry while its index and content type still match what the item provider
 * reports, and otherwise replaces it. Each entry's composable looks up its item's current index
 * again when it runs. When the composable leaves composition it drops its own lambda, so the next
 * read of content builds a fresh one.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf

internal class LazyLayoutItemContentFactory(
    private val saveableStateHolder: xl3,
    val itemProvider: Function0<ou1>
) {

    /**
     * Keyed by item key; the code here only replaces entries and never removes them.
     */
    private val cache = mutableMapOf<Any, CachedItemContent>()

    fun getContent(index: Int, key: Any): @Composable () -> Unit {
        val cached = cache[key]
        val providerValue = itemProvider()
        val contentType = providerValue.c(index)

        // An entry is rebuilt when its key moved or its type changed, e.g. key k cached at index 2
        // but now asked for at index 3 gets a new entry.
        return if (cached == null || cached.index != index || cached.contentType != contentType) {
            CachedItemContent(index, key, contentType).also { cache[key] = it }.content
        } else {
            cached.content
        }
    }

    fun getContentForKey(key: Any?): Any? {
        val cached = cache[key]
        return if (cached != null) {
            cached.contentType
        } else {
            // Without a cache entry, the key is mapped to an index through the provider's g() map
            // and that index's type is read; an unknown key gives null.
            itemProvider().let { it.g()[key]?.let { index -> it.c(index) } }
        }
    }

    inner class CachedItemContent(
        initialIndex: Int,
        val key: Any,
        val contentType: Any?
    ) {
        /**
         * Kept in Compose state so that composables reading index recompose when it is updated.
         */
        private val indexState = mutableStateOf(initialIndex)
        var index: Int
            get() = indexState.value
            private set(value) {
                indexState.value = value
            }

        private var contentLambda: (@Composable () -> Unit)? = null

        val content: @Composable () -> Unit
            get() = contentLambda ?: createContent().also { contentLambda = it }

        private fun createContent(): @Composable () -> Unit = @Composable {
            val itemProvider = this@LazyLayoutItemContentFactory.itemProvider()
            // Prefers the key's current index from the provider's map and stores it, falling back
            // to the last known index if the key is gone.
            val index = itemProvider.g()[this.key]?.also { this.index = it } ?: this.index

            // Content is emitted only when the index is in range and still holds this key, so a
            // stale entry renders nothing.
            if (index < itemProvider.a()) {
                val originalKey = itemProvider.b(index)
                if (originalKey == this.key) {
                    saveableStateHolder.c(originalKey) {
                        itemProvider.e(index)
                    }
                }
            }

            // Keyed on the item key; on disposal the cached lambda is cleared, so the content
            // getter builds a new one.
            DisposableEffect(this.key) {
                object : DisposableEffectResult {
                    override fun dispose() {
                        contentLambda = null
                    }
                }
            }
        }
    }
}

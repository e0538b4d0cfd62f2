/*
 * Wraps item content in a pinnable handle that survives recomposition, is linked to the enclosing
 * pinnable and is released when disposed.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

@Composable
public fun LazyLayoutPinnableItem(
  key: Any?,
  index: Int,
  pinnedItemList: PinnedItemList,
  content: @Composable () -> Unit
) {
  // A new handle is made only when the key or list changes, while the index and parent are
  // refreshed on every recomposition.
  val pin = remember(key, pinnedItemList) { PinnableItem(key, pinnedItemList) }
  pin.setIndex(index)
  pin.setParentPinnable(PinnableContainers.local().current)
  DisposableEffect(pin) {
    onDispose {
      pin.onDisposed()
    }
  }
  CompositionLocalProvider(PinnableContainers.local() provides pin, content = content)
}

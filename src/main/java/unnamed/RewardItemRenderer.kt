/*
 * Composable item renderer for a lazy list that looks up the entry at index and passes it to
 * showRewardItem.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import selsavex.SelsaVex

/**
 * Reward item renderer
 */
class RewardItemRenderer(
    private val items: List<RewardItem>
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // index must lie in 0 until items.size, or the list lookup throws.
        showRewardItem(items[index])
    }
}

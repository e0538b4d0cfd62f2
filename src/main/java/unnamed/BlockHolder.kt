/*
 * Wraps a ContentDrawScope drawing lambda so it can be held and passed as an object.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class BlockHolder(val block: ContentDrawScope.() -> Unit)

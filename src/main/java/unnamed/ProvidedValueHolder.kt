package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local whose default value is null.
 */
val LocalValueHolder: ProvidableCompositionLocal<ValueHolder?> = compositionLocalOf { null }

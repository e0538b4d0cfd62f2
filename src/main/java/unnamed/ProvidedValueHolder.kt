package unnamed

/**
 * Composition local whose default value is null.
 */
val LocalValueHolder: ProvidableCompositionLocal<ValueHolder?> = compositionLocalOf { null }

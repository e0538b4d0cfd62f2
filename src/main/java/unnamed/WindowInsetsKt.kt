/*
 * Converts EdgeInsets into EdgeValues or a named NamedInsets, and reads the system bar insets from
 * the current InsetsHolder.
 */
package unnamed

fun createInsets(insets: EdgeInsets, name: String) = NamedInsets(
    insets.toInsetValues(),
    name
)

// System bar insets taken from the current [InsetsHolder].
fun InsetsValue.Companion.getSystemBars(composer: UiComposer, changed: Int): InsetsValue {
    // This group is closed before the return, with trace events around the read only while tracing
    // is running.
    composer.startGroup(-282936756)
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventStart(
            -282936756,
            changed,
            -1,
            "androidx.compose.foundation.layout.<get-systemBars> (WindowInsets.android.kt:183)"
        )
    }
    val insets = InsetsHolder.current(composer, 8).systemBarsInsets()
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventEnd()
    }
    composer.endGroup()
    return insets
}

fun EdgeInsets.toInsetValues() = EdgeValues(
    left,
    top,
    right,
    bottom
)

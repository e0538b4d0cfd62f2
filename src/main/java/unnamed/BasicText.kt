package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * [BasicText] is a simple composable that displays text as an annotated string. You can
 * provide [TextStyle] to configure different styling parameters, and the [onTextLayout]
 * callback to access the computed [TextLayoutResult].
 *
 * @param text The text to be displayed in the composable's content.
 * @param modifier [Modifier] to apply to the layout node.
 * @param style [TextStyle] to apply on the text styling.
 * @param onTextLayout Callback that is executed when a new text layout is computed.
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks.
 * @param maxLines The maximum number of lines for the text to span.
 * @param minLines The minimum height in terms of minimum number of visible lines.
 *
 * @see TextStyle
 */
@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    // Checked before any composition state is created, so invalid line counts fail before anything
    // is remembered.
    validateMinMaxLines(minLines, maxLines)

    val selectionRegistrar = LocalSelectionRegistrar.current
    val d = LocalDensity.current
    val fontResolver = LocalFontFamilyResolver.current
    // Without a selection registrar the selectable id stays 0
    val selectableId = if (selectionRegistrar != null) {
        val saver = createTextSaver(selectionRegistrar)
        // Keyed on text and registrar, so new text or a different registrar draws a fresh id; the
        // saver keeps the id across recreation only while it holds a selection.
        rememberSaveable(text, selectionRegistrar, saver = saver) { selectionRegistrar.nextSelectableId() }
    } else {
        0L
    }

    // Built once per selectable id with the arguments of the composition that created it; other
    // argument changes reach it only through updateTextDelegate below.
    val textController = remember(selectableId) {
        TextController(
            TextState(
                TextDelegate(
                    AnnotatedString(text),
                    style,
                    maxLines,
                    minLines,
                    softWrap,
                    overflow,
                    d,
                    fontResolver
                ),
                selectableId
            )
        )
    }

    val state = textController.state
    // On first composition the controller was just built from these same arguments, so the update
    // is skipped.
    if (!currentComposer.inserting) {
        textController.setTextDelegate(
            updateTextDelegate(
                state.textDelegate,
                text,
                style,
                d,
                fontResolver,
                softWrap,
                overflow,
                maxLines,
                minLines
            )
        )
    }
    // Reassigned on every recomposition so layout reports go to the latest callback, not the one
    // captured at creation.
    state.onTextLayout = onTextLayout
    textController.update(selectionRegistrar)
    if (selectionRegistrar != null) {
        state.selectionBackgroundColor = LocalTextSelectionColors.current.backgroundColor
    }
    // The caller's modifier comes first, so it wraps the text controller's modifiers.
    val contentModifier = modifier.then(textController.modifiers)
    Layout(modifier = contentModifier, measurePolicy = textController.measurePolicy)
}

/**
 * Keeps the stored selectable id only while [selectionRegistrar] still has a selection for it.
 */
private fun createTextSaver(selectionRegistrar: SelectionRegistrar): Saver<Long, Long> {
    // Returning null from save stores nothing, so after recreation a new id is drawn instead of
    // reusing one without a selection.
    fun keySaver(): Saver<Long, Long> {
        return Saver(
            save = { value ->
                if (hasSelection(selectionRegistrar, value)) value else null
            },
            restore = BoxLong
        )
    }

    return keySaver()
}

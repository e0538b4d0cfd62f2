/*
 * Interface for transforming annotated text, whose companion returns the shared default
 * implementation object.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText

interface TextTransformer {
    fun transform(text: AnnotatedString): TransformedText

    companion object {
        fun getDefaultImpl(): TextTransformer {
            return DefaultTextTransformer
        }
    }
}

/*
 * A Compose lambda that forwards to the inner text field and does no other drawing. It uses the
 * negative trace key -34833998, which is the same key given to its instance in
 * TextFieldSingletons.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object TextFieldLambda4 : Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    fun renderInnerTextField(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var dirty = changed
        // Only when bits 0xe are zero is the composer asked about innerTextField, and it adds 4 if
        // the value changed or 2 if not.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(innerTextField)) 4 else 2
        }
        // With changed = 18 passed in, the composer is not asked, and the call skips whenever the
        // composer is skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -34833998, dirty, -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-4.<anonymous> (BasicTextField.kt:369)"
                )
            }
            // Only the inner text field is rendered
            innerTextField.invoke(composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Lets the object be called directly as a three-argument function.
     */
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        renderInnerTextField(innerTextField, composer, changed)
    }
}

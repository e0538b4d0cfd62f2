/*
 * A Compose lambda whose decoration only calls the inner text field it is given. It uses the
 * changed bits to decide whether it may skip, and its trace key 997835932 matches lambda1 in
 * TextFieldSingletons.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object TextFieldLambda1 : Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    fun renderInnerTextField(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe describe innerTextField; when they are 0 the composer is asked, and the result
        // adds 4 if the value changed or 2 if not.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(innerTextField)) 4 else 2
        }
        // With changed = 16 and an unchanged argument, dirty becomes 18 and matches, so the call
        // is skipped when the composer allows skipping; with changed = 0, dirty is 2 and the body
        // runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    997835932, dirty, -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-1.<anonymous> (BasicTextField.kt:139)"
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
     * Entry point used when the object is called as a three-argument function.
     */
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        renderInnerTextField(innerTextField, composer, changed)
    }
}

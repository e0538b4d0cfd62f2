/*
 * A Compose lambda that renders nothing but the inner text field it receives. It uses its trace
 * key 2105616367, and TextFieldSingletons registers it under that same key in its init block.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object TextFieldLambda2 : Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    fun renderInnerTextField(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var dirty = changed
        // A zero in bits 0xe means the state of innerTextField is unknown, so the composer
        // decides: 4 if it changed, 2 if not.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(innerTextField)) 4 else 2
        }
        // With changed = 0 and an unchanged argument, dirty is 2; masking with 0x5b gives 2, not
        // 18, so the inner field is still invoked.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2105616367, dirty, -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-2.<anonymous> (BasicTextField.kt:285)"
                )
            }
            // Only the inner text field is rendered
            innerTextField.invoke(composer, dirty and 0xe)
            // Closes the trace section that was opened above, and only when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        renderInnerTextField(innerTextField, composer, changed)
    }
}

/*
 * A Compose decoration lambda that only invokes the inner text field it is given. Its trace key
 * 434140383 matches the key that TextFieldSingletons uses when creating its instance.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object TextFieldLambda3 : Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    fun renderInnerTextField(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var dirty = changed
        // Resolves unknown argument bits by asking the composer: 4 means the value changed, 2
        // means it is the same.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(innerTextField)) 4 else 2
        }
        // Skipping needs the masked bits to equal exactly 18 and the composer to report skipping;
        // a changed argument sets bit 4 instead of 2, so it always runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    434140383, dirty, -1,
                    "androidx.compose.foundation.text.ComposableSingletons\$BasicTextFieldKt.lambda-3.<anonymous> (BasicTextField.kt:329)"
                )
            }
            // Only the inner text field is rendered
            innerTextField.invoke(composer, dirty and 0xe)
            // Matches the earlier traceEventStart, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        renderInnerTextField(innerTextField, composer, changed)
    }
}

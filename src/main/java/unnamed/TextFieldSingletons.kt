/*
 * Creates untracked composable lambda instances for the four TextFieldLambda objects, each under
 * the same key that the lambda passes to traceEventStart. Only the first one is kept, as lambda1,
 * and getLambda1 returns it cast to the three-argument function type.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object TextFieldSingletons {
    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(
        key = 997835932,
        tracked = false,
        block = TextFieldLambda1,
    )

    init {
        composableLambdaInstance(
            key = 2105616367,
            tracked = false,
            block = TextFieldLambda2,
        )

        composableLambdaInstance(
            key = 434140383,
            tracked = false,
            block = TextFieldLambda3,
        )

        composableLambdaInstance(
            key = -34833998,
            tracked = false,
            block = TextFieldLambda4,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun getLambda1(): Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
        // The generic arguments are not checked at runtime; only the Function3 interface is.
        return lambda1 as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
    }
}

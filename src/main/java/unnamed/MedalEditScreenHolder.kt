/*
 * Holds one composable lambda built from MedalEditContent, with the same key its trace event uses,
 * and returns it cast to the padding-composer-changed function type.
 */
package unnamed

import selsavex.SelsaVex

object MedalEditScreenHolder {
    @JvmField
    val contentLambda =
        ComposableLambdaFactory.composableLambdaInstance(
            -1032327762,
            false,
            MedalEditContent
        )

    @Suppress("UNCHECKED_CAST")
    fun getContentLambda(): Function3<PaddingValuesSpec, Composer, Int, Unit> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        return contentLambda as Function3<PaddingValuesSpec, Composer, Int, Unit>
    }
}

package unnamed

import androidx.compose.runtime.DisposableEffectScope

/** The one scope that EffectObserver hands to its effect when it is remembered. */
object EffectScopes {
    private val scope = DisposableEffectScope()

    fun defaultScope(): DisposableEffectScope = scope
}

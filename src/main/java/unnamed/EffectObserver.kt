/*
 * Runs the effect when remembered and keeps the disposable it returns, then disposes it on forget;
 * abandonment disposes nothing.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult as EffectDisposable
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.RememberObserver as RememberCallbacks

/**
 * 效应观察器，持有 effect 和其返回的 EffectDisposable
 */
class EffectObserver(
	@JvmField val effect: (EffectScope) -> EffectDisposable,
) : RememberCallbacks {
	
	@JvmField var disposable: EffectDisposable? = null
	
	override fun onRemembered() {
		disposable = effect(EffectScopes.defaultScope())
	}
	
	override fun onAbandoned() {
	}
	
	override fun onForgotten() {
		disposable?.dispose()
		// Clearing the reference keeps a second forget from disposing twice.
		disposable = null
	}
}

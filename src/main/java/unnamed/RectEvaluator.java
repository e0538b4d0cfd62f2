/*
 * TypeEvaluator for Rect animations that writes every interpolated frame into the single Rect
 * given at construction. No Rect is allocated per frame, but every returned value is that same
 * mutable object.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator<Rect> {
	public final Rect target;

	public RectEvaluator(Rect target) {
		this.target = target;
	}

	/** @fun Interpole linéairement entre deux Rectangles et écrit le résultat dans un Rect réutilisé. */
	@Override
	public Rect evaluate(float fraction, Rect start, Rect end) {
		// The cast truncates toward zero, so going from left 0 to 10 at fraction 0.25 gives 2.
		int left = start.left + (int) ((end.left - start.left) * fraction);
		int top = start.top + (int) ((end.top - start.top) * fraction);
		int right = start.right + (int) ((end.right - start.right) * fraction);
		int bottom = start.bottom + (int) ((end.bottom - start.bottom) * fraction);

		Rect rect = target;
		rect.set(left, top, right, bottom);
		return rect;
	}
}

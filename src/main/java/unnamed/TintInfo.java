package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Tint values, each with its own flag recording whether it applies.
 */
public final class TintInfo {

	/** @fun Indique si un PorterDuff.Mode de teinte est appliqué à la ressource. */
	public boolean hasTintMode;
	/** @fun ColorStateList de couleurs à appliquer comme teinte sur la ressource. */
	public ColorStateList tintList;
	/** @fun PorterDuff.Mode de fusion de la teinte sur le drawable. */
	public PorterDuff.Mode tintMode;
	/** @fun Indique si une ColorStateList de teinte est appliquée à la ressource. */
	public boolean hasTintList;

	/** @fun Réinitialise tous les champs de teinte : supprime la ColorStateList et le mode, et désactive les indicateurs `hasTintList`/`hasTintMode`. */
	public void clear() {
		// The values and their flags are reset together, so no flag claims a value that has been
		// cleared.
		tintList = null;
		hasTintMode = false;
		tintMode = null;
		hasTintList = false;
	}
}

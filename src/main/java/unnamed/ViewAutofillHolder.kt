/*
 * Binds a View to an AutofillTree and to the system AutofillManager, then prepares the view for
 * autofill.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager

class ViewAutofillHolder(
    val view: View,
    val autofillTree: AutofillTree
) : AutofillSupport {
    /**
     * If the service cannot be found, error throws IllegalStateException and construction fails.
     */
    val autofillManager: AutofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: error("Autofill service could not be located.")

    init {
        AutofillViews.prepareView(view)
    }

}

package unnamed

import android.view.View

/** Readies a view for the autofill service (see ViewAutofillHolder). */
object ViewCompatHelper {

    /** Marks the view as important for autofill, so the service looks at it. */
    @JvmStatic
    fun configure(view: View) {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}

/*
 * Thrown for a fragment, passing it and a message naming it to b64.
 */
package unnamed

import androidx.fragment.app.Fragment

class MissingTargetFragmentException(fragment: Fragment) : b64(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)

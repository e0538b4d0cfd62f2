package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation

/**
 * The message includes the fragment's string form, identifying the fragment that failed.
 */
class MissingTargetFragmentException(fragment: Fragment) : TargetFragmentUsageViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)

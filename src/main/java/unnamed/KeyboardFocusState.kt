package unnamed

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Holds the soft keyboard controller that a focus move on the center key shows.
 */
class KeyboardFocusState(var keyboardController: SoftwareKeyboardController? = null)

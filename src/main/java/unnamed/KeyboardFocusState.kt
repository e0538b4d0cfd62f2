package unnamed

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Holds the soft keyboard controller that a focus move on the center key shows.
 */
@OptIn(ExperimentalComposeUiApi::class)
class KeyboardFocusState(var keyboardController: SoftwareKeyboardController? = null)

/*
 * Adds a key handler that turns hardware D-pad key-down events into Compose focus moves and makes
 * the D-pad center key show the keyboard held in state. Returning true consumes an event;
 * returning false lets it reach other handlers.
 */
package unnamed

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.onKeyboardFocusMove(
    state: KeyboardFocusState,
    focusManager: FocusManager
): Modifier {
    return this.onKeyEvent { keyEvent ->
        val inputDevice = keyEvent.nativeKeyEvent.device ?: return@onKeyEvent false
        // Events from a virtual alphabetic keyboard are left alone
        if (inputDevice.keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC) {
            if (inputDevice.isVirtual) {
                return@onKeyEvent false
            }
        }
        // Only key-down is acted on and the matching key-up returns false, so each press moves
        // focus once.
        if (keyEvent.type == KeyEventType.KeyDown) {
            return@onKeyEvent when (keyEvent.key.nativeKeyCode) {
                // moveFocus reports whether focus actually moved, so at the edge of the layout the
                // key is not consumed.
                KeyEvent.KEYCODE_DPAD_DOWN -> focusManager.moveFocus(FocusDirection.Down)
                KeyEvent.KEYCODE_DPAD_UP -> focusManager.moveFocus(FocusDirection.Up)
                KeyEvent.KEYCODE_DPAD_LEFT -> focusManager.moveFocus(FocusDirection.Left)
                KeyEvent.KEYCODE_DPAD_RIGHT -> focusManager.moveFocus(FocusDirection.Right)
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // Center is consumed even when no keyboard controller is set.
                    state.keyboardController?.show()
                    true
                }
                else -> false
            }
        } else {
            return@onKeyEvent false
        }
    }
}
